/*
 * Static helpers over collections and arrays: mapping into lists or sets, flattening, keying into
 * maps, filtering, chunking, joining to a comma string and emptiness checks. Two further calls run
 * an Application's or Activity's onCreate through Instrumentation. Most helpers treat a null
 * source as empty and return a new ArrayList, HashSet or HashMap, and the mapping ones drop
 * elements whose mapper returns null. The chunking helpers hand out subList views over a private
 * copy of the input.
 */
package com.torritor.sy.sdk.core.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class ListUtil {


    /**
     * Result keeps source order; a null source gives an empty list, but mapListener must be
     * non-null once the source has elements.
     */
    public static <R, T> List<T> map(Collection<R> r, MapListener<R, T> mapListener) {
        List<T> t = new ArrayList<>();
        if (r != null) {
            t = new ArrayList<>();
            for (R r1 : r) {
                T t1 = mapListener.map(r1);
                if (t1 != null) {
                    t.add(t1);
                }
            }
        }
        return t;
    }

    public static <R, T> List<T> map(R[] r, MapListener<R, T> mapListener) {
        List<T> t = new ArrayList<>();
        if (r != null) {
            for (R r1 : r) {
                T t1 = mapListener.map(r1);
                if (t1 != null) {
                    t.add(t1);
                }
            }
        }
        return t;
    }

    /**
     * Follows Collection.toArray(T[]): passing new String[0] yields a fresh String[] sized to the
     * mapped count, while an array already big enough is filled in place.
     */
    public static <R, T> T[] mapToArray(Collection<R> r, MapListener<R, T> mapListener, T[] emptyList) {
        return map(r, mapListener).toArray(emptyList);
    }

    /**
     * Unlike map, a null mapListener gives an empty set instead of an exception; equal results
     * collapse to one entry and order is lost.
     */
    public static <R, T> HashSet<T> mapToSet(Collection<R> r, MapListener<R, T> mapListener) {
        HashSet<T> t = new HashSet<>();
        if (r != null) {
            for (R r1 : r) {
                if (mapListener != null) {
                    T t1 = mapListener.map(r1);
                    if (t1 != null) {
                        t.add(t1);
                    }
                }
            }
        }
        return t;
    }

    public static <R, T> Set<T> mapToSet(R[] r, MapListener<R, T> mapListener) {
        HashSet<T> t = new HashSet<>();
        if (r != null) {
            for (R r1 : r) {
                if (mapListener != null) {
                    T t1 = mapListener.map(r1);
                    if (t1 != null) {
                        t.add(t1);
                    }
                }
            }
        }
        return t;
    }

    /**
     * Flattens: each element maps to a collection whose items are appended in order, e.g. [a, b]
     * mapping to [1, 2] and [3] gives [1, 2, 3].
     */
    public static <R, T, L extends Collection<T>> List<T> mapList(Collection<R> r, MapListener<R, L> mapListener) {
        List<T> t = new ArrayList<>();
        if (r != null) {
            for (R r1 : r) {
                L t1 = mapListener.map(r1);
                if (t1 != null) {
                    t.addAll(t1);
                }
            }
        }
        return t;
    }

    /**
     * Same flattening into a HashSet, so [1, 2] and [2, 3] give the three values 1, 2, 3 in no
     * fixed order.
     */
    public static <R, T> Set<T> mapListToSet(Collection<R> r, MapListener<R, Collection<T>> mapListener) {
        Set<T> t = new HashSet<>();
        if (r != null) {
            for (R r1 : r) {
                Collection<T> t1 = mapListener.map(r1);
                if (t1 != null) {
                    t.addAll(t1);
                }
            }
        }
        return t;
    }

    /**
     * Depends on the collection's toString having one leading and one trailing bracket, as the
     * standard "[a, b]" form does. After those are cut, every space goes, including spaces inside
     * elements, so ["a b", "c"] becomes "ab,c". Null or empty input gives null.
     */
    public static <L> String toString(Collection<L> collection) {
        if (collection == null || collection.size() == 0) return null;
        String str = collection.toString();
        str = str.trim().substring(1, str.length() - 1);
        str = str.replace(" ", "");
        return str;
    }

    /**
     * A null array and a zero-length array both end as null, the latter through the
     * empty-collection check.
     */
    @SafeVarargs
    public static <L> String toString(L... collection) {
        if (collection == null) return null;
        return toString(Arrays.asList(collection));
    }

    /**
     * Null keys are skipped, and a later element whose key is already present replaces the earlier
     * one.
     */
    public static <T, K> Map<K, T> toMap(Collection<T> collection, MapListener<T, K> keyMapListener) {
        Map<K, T> map = new HashMap<>();
        if (collection != null) {
            for (T t : collection) {
                K key = keyMapListener.map(t);
                if (key == null) continue;
                map.put(key, t);
            }
        }
        return map;
    }

    public static <T, K, V> Map<K, V> toMap(Collection<T> collection, MapListener<T, K> keyMapListener, MapListener<T, V> valueMapListener) {
        Map<K, V> map = new HashMap<>();
        if (collection != null) {
            for (T t : collection) {
                // The value is mapped first, so an element with a null value is skipped before
                // keyMapListener is called for it.
                V value = valueMapListener.map(t);
                if (value == null) continue;
                K key = keyMapListener.map(t);
                if (key == null) continue;
                map.put(key, value);
            }
        }
        return map;
    }

    public static <T> boolean isNotEmpty(T[] list) {
        return list != null && list.length > 0;
    }

    public static <T> boolean isNotEmpty(Collection<T> list) {
        return list != null && list.size() > 0;

    }

    public static <T> boolean isEmpty(T[] list) {
        return !isNotEmpty(list);
    }

    public static <T> boolean isEmpty(Collection<T> list) {
        return !isNotEmpty(list);
    }

    /**
     * Keeps every element, duplicates included, in argument order; a null collection among the
     * arguments makes addAll throw NullPointerException.
     */
    @SafeVarargs
    public static <T> List<T> merge(Collection<T>... collections) {
        List<T> res = new ArrayList<>();
        for (Collection<T> collection : collections) {
            res.addAll(collection);
        }
        return res;
    }

    @SafeVarargs
    public static <T> Set<T> mergeToSet(Collection<T>... collections) {
        Set<T> res = new HashSet<>();
        for (Collection<T> collection : collections) {
            res.addAll(collection);
        }
        return res;
    }


    /**
     * Each pass maps the slice [i, min(i+count, m)) and stops once i+count reaches m; with m=5 and
     * count=2 the mapper sees 2, 2 and 1 items. An empty collection still calls the mapper once
     * with an empty list, and count must be positive for i to advance.
     */
    public static <T, R> List<R> split(Collection<T> collection, int count, MapListener<List<T>, R> mapListener) {
        int m = collection.size();
        List<R> result = new ArrayList<>();
        List<T> data = new ArrayList<>(collection);
        for (int i = 0; i <= m; ) {
            int end = i + count;
            end = end > m ? m : end;
            List<T> list = data.subList(i, end);
            R r = mapListener.map(list);
            result.add(r);
            int j = i + count;
            if (j >= m) {
                break;
            }
            i = j;
        }
        return result;
    }

    public static <T> List<List<T>> inSplit(Collection<T> collection) {
        return split(collection, 1999);
    }

    /**
     * Null or empty input gives an empty list; 5 items with count 2 give chunks of positions
     * [0,1], [2,3] and [4]. The chunks are views over a copy, so later changes to the source do
     * not reach them.
     */
    public static <T> List<List<T>> split(Collection<T> collection, int count) {
        if (isEmpty(collection)) return new ArrayList<>();
        int m = collection.size();
        List<List<T>> result = new ArrayList<>();
        List<T> data = new ArrayList<>(collection);
        for (int i = 0; ; ) {
            int end = i + count;
            end = end > m ? m : end;
            List<T> list = data.subList(i, end);
            result.add(list);
            if (end >= m) {
                break;
            }
            i = i + count;
        }
        return result;
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && map.size() > 0;
    }

    /**
     * 过滤
     *
     * @param list 列表
     * @param f    过滤器
     * @return 过滤后的数据
     */
    public static <T> List<T> filter(T[] list, CollectionFilter<T> f) {
        if (isEmpty(list)) return new ArrayList<>();
        return filter(Arrays.asList(list), f);
    }

    /**
     * 过滤
     *
     * @param list 列表
     * @param f    过滤器
     * @return 过滤后的数据
     */
    public static <T> List<T> filter(Collection<T> list, CollectionFilter<T> f) {
        if (isEmpty(list)) return new ArrayList<>();
        // Collection.stream exists only from API level 24, so older devices take the iterator
        // branch; both branches return a new list and leave the input untouched.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return list.stream().filter(f::filter).collect(Collectors.toList());
        } else {
            // 低版本不支持 stream，在副本上手动过滤，不改动传入的列表
            List<T> result = new ArrayList<>(list);
            Iterator<T> iterator = result.iterator();
            while (iterator.hasNext()) {
                if (!f.filter(iterator.next())) iterator.remove();
            }
            return result;
        }
    }

    /**
     * Each call builds a fresh Instrumentation just to invoke the application's onCreate; the
     * activity variant below does the same with bundle as the saved state.
     */
    public static void onApplicationCreate(Application application) {
        new Instrumentation().callApplicationOnCreate(application);
    }

    public static void onActivityCreate(Activity activity, Bundle bundle) {
        new Instrumentation().callActivityOnCreate(activity, bundle);
    }


    /**
     * Most helpers here treat a null result as a signal to skip the element; split with a mapper
     * instead adds each result, null or not.
     */
    public interface MapListener<T, R> {
        R map(T t);
    }

    public interface CollectionFilter<T> {
        /**
         * 过滤
         *
         * @param t 当前循环的对象
         * @return false时列表会排除该项
         */
        boolean filter(T t);
    }


}
