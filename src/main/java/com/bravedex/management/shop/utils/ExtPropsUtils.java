/*
 * Turns a flat list of contract extension properties into a one-level tree, and converts a
 * brace-wrapped key:value string to and from an integer map.
 */
package com.bravedex.management.shop.utils;

import com.bravedex.management.shop.entity.ContractExtPropBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtPropsUtils {
    /**
     * Entries with parent 0 become top-level items after convertValName. Each other entry is
     * wrapped as an ItemsBean under the top-level item whose id equals its parent. For example,
     * A(id 1, parent 0), B(id 2, parent 1) and C(id 3, parent 1) yield [A] with items [B, C]. An
     * entry whose parent is not a top-level id is dropped.
     */
    public static List<ContractExtPropBean> getList(List<ContractExtPropBean> all) {
        List<ContractExtPropBean> parentList = new ArrayList<>();
        for (ContractExtPropBean extPropsBean : all) {
            if (extPropsBean.getParent() == 0) {
                parentList.add(extPropsBean.convertValName());
            }
        }
        for (ContractExtPropBean extPropsBean : parentList) {
            List<ContractExtPropBean.ItemsBean> temp = new ArrayList<>();
            for (ContractExtPropBean bean : all) {
                if (extPropsBean.getId() == bean.getParent()) {
                    temp.add(new ContractExtPropBean.ItemsBean(bean));
                    // Setting the same list again on each match has no extra effect; a parent with
                    // no children never has setItems called.
                    extPropsBean.setItems(temp);
                }
            }
        }
        return parentList;
    }

    public static Map<Integer, Integer> convertKv(String serviceKV) {
        Map<Integer, Integer> kvMap = new HashMap<>();
        if (serviceKV.length() < 2) return new HashMap<>();
        // Drops the first and last characters, assumed to be braces: "{1:2,3:4}" becomes {1=2,
        // 3=4}, and a repeated key keeps its last value.
        String substring = serviceKV.substring(1, serviceKV.length() - 1);
        String[] split = substring.split(",");
        for (String s : split) {
            String[] split1 = s.split(":");
            // A piece without exactly one colon ends parsing and returns the pairs read so far, so
            // "{1:2,x,3:4}" gives {1=2} and "{}" gives an empty map.
            if (split1.length != 2) return kvMap;
            try {
                kvMap.put(Integer.parseInt(split1[0]), Integer.parseInt(split1[1]));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return kvMap;
    }

    public static String[] getStringArray(List<ContractExtPropBean.ItemsBean> items) {
        // Null gives an empty array; otherwise the names keep the items' order.
        if (items == null) return new String[]{};
        List<String> list = new ArrayList<>();
        for (ContractExtPropBean.ItemsBean item : items) {
            list.add(item.getName());
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Inverse of convertKv: {1=2, 3=4} becomes "{1:2,3:4}" in the map's key order. An empty map
     * returns "" rather than "{}", and convertKv also reads "" back as an empty map.
     */
    public static String reversion(Map<Integer, Integer> kv) {
        StringBuffer buffer = new StringBuffer();
        for (Integer key : kv.keySet()) {
            buffer.append(key);
            buffer.append(":");
            buffer.append(kv.get(key));
            buffer.append(",");
        }
        if (buffer.length() > 0) {
            return "{" + buffer.substring(0,buffer.length()-1) + "}";
        }
        return "";
    }
}
