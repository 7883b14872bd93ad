/*
 * Reads a province, city and district tree from an asset JSON file on a new background thread,
 * parses it with Gson into CityBean lists and wraps it in CityData, whose constructor lines the
 * three levels up by index. The result is stored and handed to the listener on the main thread
 * through a Handler. setOnDataLoadedListener also runs there, so a listener registered before or
 * after the load finishes still receives the data.
 */
package city;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldalix.taldalix_agent.model.CityBean;
import com.taldalix.taldalix_agent.utils.AssetFileReader;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取 assets 中的省市区数据（如 city-yl.json），在后台线程解析，结果在主线程交给监听。
 * 文件格式：省的 JSON 数组，每个节点 {"code", "name", "children"}，省的 children 为市，市的 children 为区（区无 children）。
 */
public class CityDataLoader {

    private CityData data;
    private OnDataLoadedListener listener;

    public void load(final Context context, final String assetName) {
        // Only the application context is captured by the worker thread, so a slow read does not
        // keep the calling Activity alive.
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String json = new AssetFileReader().readAssetAsString(appContext, assetName);
            // Gson returns null for a null input string, and CityData then falls back to an empty
            // province list.
            List<CityBean> provinces = new Gson().fromJson(json, new TypeToken<List<CityBean>>() {
            }.getType());
            final CityData loaded = new CityData(provinces);
            // Assigning data inside the posted task keeps every write and read of it on the main
            // thread.
            handler.post(() -> {
                data = loaded;
                if (listener != null) {
                    listener.onDataLoaded(data);
                }
            });
        }).start();
    }

    /**
     * 数据已加载时立即回调
     */
    public void setOnDataLoadedListener(OnDataLoadedListener listener) {
        this.listener = listener;
        if (data != null) {
            listener.onDataLoaded(data);
        }
    }

    public interface OnDataLoadedListener {
        void onDataLoaded(CityData data);
    }

    /**
     * 三级选择器用的数据：省、各省的市、各市的区，下标一一对应
     */
    public static class CityData {
        private final List<CityBean> provinces;
        private final List<List<CityBean>> cities = new ArrayList<>();
        private final List<List<List<CityBean>>> districts = new ArrayList<>();

        /**
         * Builds the parallel lists. For province 0 with cities A and B, where B has three
         * districts, cities.get(0) is [A, B] and districts.get(0).get(1) holds the three. A
         * missing children list becomes an empty list, so the nested lists added here are never
         * null.
         */
        CityData(List<CityBean> provinces) {
            this.provinces = provinces == null ? new ArrayList<>() : provinces;
            for (CityBean province : this.provinces) {
                List<CityBean> provinceCities = province.getChildren() == null ? new ArrayList<>() : province.getChildren();
                cities.add(provinceCities);
                List<List<CityBean>> provinceDistricts = new ArrayList<>();
                for (CityBean city : provinceCities) {
                    provinceDistricts.add(city.getChildren() == null ? new ArrayList<>() : city.getChildren());
                }
                districts.add(provinceDistricts);
            }
        }

        public List<CityBean> getProvinces() {
            return provinces;
        }

        public List<List<CityBean>> getCities() {
            return cities;
        }

        /**
         * Returns the internal lists themselves, so a caller that changes them changes the shared
         * data.
         */
        public List<List<List<CityBean>>> getDistricts() {
            return districts;
        }
    }
}
