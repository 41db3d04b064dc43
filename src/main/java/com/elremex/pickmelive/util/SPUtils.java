/*
 * Wraps one SharedPreferences file with typed storage, Serializable beans and named app settings.
 * put stores a value according to its runtime type, and get picks the reader from its default's
 * type. Beans are serialized, Base64-encoded and stored under their class's simple name. The
 * accessors for login, role, city, location and first-visit flags build on put/get. setLogin,
 * setConfirmRole and setRole also post RxBus events so listeners can react. Every put, remove and
 * clear goes through SharedPreferencesCompat, while putBean commits directly.
 */
package com.elremex.pickmelive.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.elremex.pickmelive.BaseApplication;
import com.elremex.pickmelive.HouseModule.cityList.mvp.model.entity.CityListInfo;
import com.elremex.pickmelive.LoginModule.bean.UserInfoEntity;
import com.elremex.pickmelive.LoginModule.bean.UserInfoParse;
import com.elremex.pickmelive.bean.EmptyEntity;
import com.elremex.pickmelive.bean.MapEntity;
import com.elremex.pickmelive.bean.QueryInfo;
import com.elremex.pickmelive.common.network.Exception.ApiException;
import com.elremex.pickmelive.common.network.HeaderManager;
import com.elremex.pickmelive.common.network.NetWorkManager;
import com.elremex.pickmelive.common.network.response.ResponseTransformer;
import com.elremex.pickmelive.common.network.schedulers.SchedulerProvider;
import com.elremex.pickmelive.util.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SPUtils {
    /**
     * Every method reads and writes this one file, so renaming it strands all data saved earlier.
     */
    public static final String FILE_NAME = "share_data";
    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     *
     * @param key
     * @param object
     */
    public static void put(String key, Object object) {
        SharedPreferences sp = BaseApplication.currentApplication().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its toString text and must be read back with a String
            // default. A null object reaches toString and throws NullPointerException.
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     *
     * @param key
     * @param defaultObject
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = BaseApplication.currentApplication().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);

        // The stored type must match the default's type, or SharedPreferences throws
        // ClassCastException. For example, calling get("isLogin", 0) after putting a Boolean
        // throws.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        // A null default or an unsupported type such as Double returns null, and a caller that
        // unboxes it, like (boolean), then throws NullPointerException.
        return null;
    }

    /**
     * 移除某个key值已经对应的值
     * @param key
     */
    public static void remove(String key) {
        SharedPreferences sp = BaseApplication.currentApplication().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear() {
        SharedPreferences sp = BaseApplication.currentApplication().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     *
     * @param key
     */
    public static boolean contains(String key) {
        SharedPreferences sp = BaseApplication.currentApplication().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll() {
        SharedPreferences sp = BaseApplication.currentApplication().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 存储一个bean对象（引用Serializable接口）
     * @param cls
     * @param obj
     */
    public static void putBean(Class cls,Object obj){
        // Both a non-Serializable object and null fail this test and throw
        // IllegalArgumentException.
        if (obj instanceof Serializable) {

            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);

                oos.writeObject(obj);
                // Flag 0 is DEFAULT encoding, which keeps padding and line breaks.
                String string = new String(Base64.encode(baos.toByteArray(), 0));
                // The key is only the simple class name, so two classes with the same simple name
                // overwrite each other. commit writes synchronously, unlike put.
                BaseApplication.currentApplication().getSharedPreferences(FILE_NAME,
                        Context.MODE_PRIVATE).edit().putString(cls.getSimpleName(), string).commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            throw new IllegalArgumentException("the obj must implement Serializble");
        }
    }

    public static Object getBean(Class cls) {
        Object bean = null;
        try {
            String beanBase64 = BaseApplication.currentApplication().getSharedPreferences(FILE_NAME,
                    Context.MODE_PRIVATE).getString(cls.getSimpleName(), "");
            // A missing key reads as "" and gives null without trying to deserialize.
            if (beanBase64.equals("")){
                return null;
            }
            byte[] b4 = Base64.decode(beanBase64.getBytes(),
                    Base64.NO_PADDING);
            ByteArrayInputStream bais = new ByteArrayInputStream(b4);
            ObjectInputStream ois = new ObjectInputStream(bais);
            bean = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bean;

    }

    public static boolean isLogin() {
        return (boolean) SPUtils.get("isLogin", false);
    }

    public static void setLogin(boolean isLogin) {
        if (!isLogin){
            // On logout the stored user bean is replaced by a fresh empty UserInfoEntity rather
            // than removed, so getBean then returns an empty object, not null. Both NIM logouts
            // follow.
            putBean(UserInfoEntity.class,new UserInfoEntity());
            //登出网易云
            NIMClient.getService(AuthService.class).logout();
            // 退出NimKit
            NimUIKit.logout();
            /*
            登出解绑极光
             */
            try {
                // The unbind request only goes out when a uId was saved; its success and error
                // results are both ignored.
                if (!TextUtils.isEmpty(SPUtils.getuId())){
                    MapEntity mapEntity = new MapEntity.Builder()
                            .putData("userId", SPUtils.getuId())
                            .build();
                    NetWorkManager.getRequest().userUnSetJiguangId(
                            BodyUtil.getBody(mapEntity.getMap()),
                            HeaderManager.getSignHeadersBody(false))
                            .compose(ResponseTransformer.handleResult())
                            .compose(SchedulerProvider.getInstance().applySchedulers())
                            .subscribe(new Consumer<EmptyEntity>() {
                                @Override
                                public void accept(EmptyEntity emptyEntity) throws Exception {
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    if (throwable instanceof ApiException){
                                    }
                                }
                            });
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // The flag is stored and the "isLogin" event posted for both login and logout. The unbind
        // request is asynchronous and may still be in flight when listeners run.
        SPUtils.put("isLogin", isLogin);
        RxBus.getInstance().post("isLogin");
    }

    public static boolean isRemoteLogin() {
        return (boolean) SPUtils.get("remote_login", false);
    }

    public static void setRemoteLogin(boolean isRemoteLogin) {
        SPUtils.put("remote_login", isRemoteLogin);
    }

    public static int getConfirmRole() {
        return (int) SPUtils.get("confirmRole", 0);
    }

    public static void setConfirmRole(int confirmRole) {
        SPUtils.put("confirmRole", confirmRole);
        // Posts the same "isLogin" event as setLogin, so those listeners also refresh when the
        // confirmed role changes.
        RxBus.getInstance().post("isLogin");
    }
    public static String getToken() {
        return (String) SPUtils.get("token", "");
    }

    public static void setCity(String city) {
        SPUtils.put("city", city);
    }

    public static String getCity() {
        return (String) SPUtils.get("city", "深圳");
    }

    public static void setAdCode(String city) {
        SPUtils.put("adCode", city);
    }

    public static String getAdCode() {
        // A stored empty string falls back to "440306" as well, not just a missing key. The
        // preference is read twice.
        if (!TextUtils.isEmpty((String) SPUtils.get("adCode", "440306")))
            return (String) SPUtils.get("adCode", "440306");
        else
        return "440306";
    }

    public static void setLocationCity(CityListInfo.AllCityBean.CityListBean cityListBean) {
        // Stored as a bean under the CityListBean simple name, so getLocationCity returns null
        // until this has been called.
        SPUtils.putBean(CityListInfo.AllCityBean.CityListBean.class,cityListBean);
    }

    public static CityListInfo.AllCityBean.CityListBean getLocationCity() {
       return (CityListInfo.AllCityBean.CityListBean) getBean(CityListInfo.AllCityBean.CityListBean.class);
    }


    public static void setLat(String lat) { SPUtils.put("lat", lat);
    }
    public static String getLat() {
        return (String) SPUtils.get("lat", "");
    }



    public static void setLnt(String lnt) {
        SPUtils.put("lnt", lnt);
    }
    public static String getLnt() {
        return (String) SPUtils.get("lnt", "");
    }


    /*
    role 用户初始登录为 用户
    租客登录为租客
    楼盘登录为楼盘
    房管登录为房管
    房东登录为房东
     */
    public static void setRole(String role) {
        // Posts "role" after saving so that listeners can re-read getRole.
        SPUtils.put("role", role);
        RxBus.getInstance().post("role");
    }
    public static String getRole() {
        // With nothing stored, the role is "用户", which makes isFirstRole true.
        return (String) SPUtils.get("role", "用户");
    }
    public static boolean isFirstRole() {
        return "用户".equals(getRole());
    }

    public static boolean isUser() {
        return "租客".equals(getRole());
    }

    public static boolean isProperty() {
        return "楼盘".equals(getRole());
    }
    public static boolean isLandlord() {
        return "房东".equals(getRole());
    }
    public static boolean isManager() {
        return "房管".equals(getRole());
    }
    /**
     * Maps the stored role label to its server code. "楼盘" splits on UserInfoParse.isAgent into
     * AGENT or BRAND, and a label outside the five cases gives "".
     */
    public static String getRoleValue() {
        String roleValue = "";
        switch (getRole()){
            case "用户":
                roleValue = "GENERAL";
                break;
            case "租客":
                roleValue = "RENTER";
                break;
            case "楼盘":
                roleValue = UserInfoParse.isAgent()?"AGENT":"BRAND";
                break;
            case "房管":
                roleValue = "MANAGER";
                break;
            case "房东":
                roleValue = "HOSTER";
                break;
        }
        return roleValue;
    }
    /*
   * 根据key获取对应value定义列表
   */
    public static List<QueryInfo.QueryInfoBean.SetValueBean> getQueryDataByKey(String key){
        // Returns the value list for the setting key from the stored QueryInfo bean. The loop does
        // not break, so the last entry with that key wins. With no bean or no matching key, the
        // result is an empty list. If an error occurs, whatever had been found so far is kept.
        List<QueryInfo.QueryInfoBean.SetValueBean> setValueBeans = new ArrayList<>();
        QueryInfo queryInfo = (QueryInfo) SPUtils.getBean(QueryInfo.class);
        if (queryInfo!=null){
            try {
                List<QueryInfo.QueryInfoBean> queryInfos = queryInfo.getQueryInfo();
                for (int i = 0; i < queryInfos.size(); i++) {
                    if (TextUtils.equals(queryInfos.get(i).getSetKey(),key)){
                        setValueBeans = queryInfos.get(i).getSetValue();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return setValueBeans;
    }

    /*
    设置 是否第一次查看房管
     */
    public static void setFirstLookManager(boolean firstLookManager) {
        SPUtils.put("firstLookManager", firstLookManager);
    }
    /*
    获取 是否第一次查看房管
     */
    public static boolean getFirstLookManager() {
        // The first-visit flags default to true, so they read true until a setter stores false.
        return (boolean) SPUtils.get("firstLookManager",true);
    }

    /*
    设置 是第一次发布租单
     */
    public static void setFirstLookMakeBillStepOne(boolean firstLookMakeBillStepOne) {
        SPUtils.put("firstLookMakeBillStepOne", firstLookMakeBillStepOne);
    }
    /*
    获取 是第一次发布租单
     */
    public static boolean getFirstLookMakeBillStepOne() {
        return (boolean) SPUtils.get("firstLookMakeBillStepOne",true);
    }

    /*
    设置 是第一次发布签单
     */
    public static void setFirstLookMakeBillStepTwo(boolean firstLookMakeBillStepTwo) {
        SPUtils.put("firstLookMakeBillStepTwo", firstLookMakeBillStepTwo);
    }
    /*
    获取 是第一次发布签单
     */
    public static boolean getFirstLookMakeBillStepTwo() {
        return (boolean) SPUtils.get("firstLookMakeBillStepTwo",true);
    }


    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     *
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the class loads; null when Editor has no apply method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         *
         * @param editor
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                // apply writes to disk asynchronously. If the method was not found or the invoke
                // throws, control falls through to a synchronous commit.
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }

    /**
     *
     * @param uId 极光uid
     */
    public static void setuId(String uId) {
        SPUtils.put("uId", uId);
    }

    /**
     * @return 获取uid
     */
    public static String getuId() {
        // setLogin reads this value to decide whether to send the unbind request on logout.
        return (String) SPUtils.get("uId", "");
    }
}
