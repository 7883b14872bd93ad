/*
 * Carries a merchant's activity record: a numeric activity type and code, an audit status with its
 * description, the merchant id, and a map of uploaded images. The images sit in a two-level
 * nesting. ImagePathMapBean holds one slot per image category named by its fields, and each slot
 * is an ImagePathBean with a URL, upload address, upload time and an image id. Nothing here fills
 * defaults, so the map and every slot stay null until set, and callers must check them before
 * reading image fields.
 */
package com.taldalix.taldalix_agent.model;

public class MerActiveInfoBean {

    /**
     * Stays null until setImagePathMap is called; every image is reached through this object.
     */
    private ImagePathMapBean imagePathMap;
    private int activityType;
    /**
     * Held as a raw int; this class does not define the meaning of each value.
     */
    private int auditStatus;
    private String auditDesc;
    private int activityCode;
    private String merchantId;

    public int getActivityCode() {
        return activityCode;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getAuditDesc() {
        return auditDesc;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public ImagePathMapBean getImagePathMap() {
        return imagePathMap;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setActivityCode(int activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setAuditDesc(String auditDesc) {
        this.auditDesc = auditDesc;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setImagePathMap(ImagePathMapBean imagePathMap) {
        this.imagePathMap = imagePathMap;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Static nested, so it can be created without an enclosing MerActiveInfoBean instance.
     */
    public static class ImagePathMapBean {

        /**
         * Each of the six fields is an independent slot, and an unset one returns null from its
         * getter.
         */
        private ImagePathBean cateringImagePath;
        private ImagePathBean foodBusiImagePath;
        private ImagePathBean foodCircuImagePath;
        private ImagePathBean tobaccoRetailImagePath;
        private ImagePathBean foodHygieImagePath;
        private ImagePathBean foodProduImagePath;

        public ImagePathBean getCateringImagePath() {
            return cateringImagePath;
        }

        public ImagePathBean getFoodBusiImagePath() {
            return foodBusiImagePath;
        }

        public ImagePathBean getFoodCircuImagePath() {
            return foodCircuImagePath;
        }

        public ImagePathBean getFoodHygieImagePath() {
            return foodHygieImagePath;
        }

        public ImagePathBean getFoodProduImagePath() {
            return foodProduImagePath;
        }

        public ImagePathBean getTobaccoRetailImagePath() {
            return tobaccoRetailImagePath;
        }

        public void setCateringImagePath(ImagePathBean cateringImagePath) {
            this.cateringImagePath = cateringImagePath;
        }

        public void setFoodBusiImagePath(ImagePathBean foodBusiImagePath) {
            this.foodBusiImagePath = foodBusiImagePath;
        }

        public void setFoodCircuImagePath(ImagePathBean foodCircuImagePath) {
            this.foodCircuImagePath = foodCircuImagePath;
        }

        public void setFoodHygieImagePath(ImagePathBean foodHygieImagePath) {
            this.foodHygieImagePath = foodHygieImagePath;
        }

        public void setFoodProduImagePath(ImagePathBean foodProduImagePath) {
            this.foodProduImagePath = foodProduImagePath;
        }

        public void setTobaccoRetailImagePath(ImagePathBean tobaccoRetailImagePath) {
            this.tobaccoRetailImagePath = tobaccoRetailImagePath;
        }

        /**
         * Holds one uploaded image. All four values are strings, including the upload time, so no
         * date parsing happens here.
         */
        public static class ImagePathBean {

            private String imageUrl;
            private String uploadAdress;
            private String uploadTime;
            private String yishengImageId;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getUploadAdress() {
                return uploadAdress;
            }

            public String getUploadTime() {
                return uploadTime;
            }

            public String getYishengImageId() {
                return yishengImageId;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setUploadAdress(String uploadAdress) {
                this.uploadAdress = uploadAdress;
            }

            public void setUploadTime(String uploadTime) {
                this.uploadTime = uploadTime;
            }

            public void setYishengImageId(String yishengImageId) {
                this.yishengImageId = yishengImageId;
            }
        }
    }
}
