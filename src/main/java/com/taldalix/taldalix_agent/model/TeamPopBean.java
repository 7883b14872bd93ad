/*
 * Models a four-level tree of agents under one root agent. Province entries hold city entries,
 * city entries hold area entries, and area entries hold net entries, with every level carrying an
 * agentId and agentName. The two-argument constructors of the first three levels create an empty
 * child list, so code can add children straight away. The no-arg constructors leave the child list
 * null until something fills the field.
 */
package com.taldalix.taldalix_agent.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 团队筛选：省/市/区/网点四级代理商
 */
public class TeamPopBean implements Serializable {
    private String agentId;
    private String agentName;
    /**
     * Top of the tree; when it was never set it is null, and there are no levels to walk.
     */
    private List<ProvinceDataBean> provinceData;

    public String getAgentId() {
        return agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public List<ProvinceDataBean> getProvinceData() {
        return provinceData;
    }

    public static class ProvinceDataBean implements Serializable {
        private String agentId;
        private String agentName;
        private List<CityDataBean> cityData;

        /**
         * Leaves cityData null, so getCityData returns null rather than an empty list.
         */
        public ProvinceDataBean() {
        }

        /**
         * Starts cityData as a new empty ArrayList, so new ProvinceDataBean(id,
         * name).getCityData().add(city) works without a null check.
         */
        public ProvinceDataBean(String agentId, String agentName) {
            this.agentId = agentId;
            this.agentName = agentName;
            this.cityData = new ArrayList<>();
        }

        public String getAgentId() {
            return agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public List<CityDataBean> getCityData() {
            return cityData;
        }

        public static class CityDataBean implements Serializable {
            private String agentId;
            private String agentName;
            private List<AreaDataBean> areaData;

            public CityDataBean() {
            }

            /**
             * Same pattern as the province level: areaData starts empty here and stays null with
             * the no-arg constructor.
             */
            public CityDataBean(String agentId, String agentName) {
                this.agentId = agentId;
                this.agentName = agentName;
                this.areaData = new ArrayList<>();
            }

            public String getAgentId() {
                return agentId;
            }

            public String getAgentName() {
                return agentName;
            }

            public List<AreaDataBean> getAreaData() {
                return areaData;
            }

            public static class AreaDataBean implements Serializable {
                private String agentId;
                private String agentName;
                private List<NetDataBean> netData;

                public AreaDataBean() {
                }

                /**
                 * netData starts empty here, while the no-arg constructor leaves it null.
                 */
                public AreaDataBean(String agentId, String agentName) {
                    this.agentId = agentId;
                    this.agentName = agentName;
                    this.netData = new ArrayList<>();
                }

                public String getAgentId() {
                    return agentId;
                }

                public String getAgentName() {
                    return agentName;
                }

                public List<NetDataBean> getNetData() {
                    return netData;
                }

                /**
                 * Leaf level: it holds only an agent id and name and has no child list.
                 */
                public static class NetDataBean implements Serializable {
                    private String agentId;
                    private String agentName;

                    public NetDataBean() {
                    }

                    public NetDataBean(String agentId, String agentName) {
                        this.agentId = agentId;
                        this.agentName = agentName;
                    }

                    public String getAgentId() {
                        return agentId;
                    }

                    public String getAgentName() {
                        return agentName;
                    }
                }
            }
        }
    }
}
