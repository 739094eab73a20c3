/*
 * Keeps the app's session data and settings in Android SharedPreferences, with each kind of data
 * in its own private-mode (0) file. User and company objects are turned into JSON by JsonUtils and
 * passed through SecurityUtils.encryptBASE64 on save and decryptBASE64 on load. The two login
 * pairs encode each field separately, and cities are stored as plain JSON. The user, company, city
 * list and hot-city list are also held in static fields, so a load returns the in-memory copy once
 * it is non-null and reads storage only while it is null. Every method needs
 * MyApplication.mContext set, and most catch exceptions instead of throwing them.
 */
package com.sellalio.app.hzr.s.util;

import android.content.SharedPreferences;

import com.sellalio.app.hzr.MyApplication;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.bean.City;
import com.sellalio.app.hzr.s.bean.User;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/*
 * 本地持久化工具类
 * 
 */
public class LocalSaveUtils {
	// 存储登录的用户信息
	public static User user;
	// 存储商家信息
	public static Company company;
	/**
	 * These name two separate preferences files for the S-side and M-side login pairs. Both use
	 * the same key names, so only the file name keeps the two pairs apart.
	 */
	public static String S_LOGIN_INFO = "S_LOGIN_INFO";
	public static String M_LOGIN_INFO = "M_LOGIN_INFO";
	/**
	 * 存储当前城市
	 */
	public static String CURRENT_CITY = "S_CURRENT_CITY";

	/**
	 * 存储所有城市
	 */
	public static String ALL_CITY = "S_ALL_CITY";

	// 内存存储城市集合
	public static ArrayList<City> cities = null;

	/**
	 * 存储HOT城市
	 */
	public static String HOT_CITY = "S_HOT_CITY";

	// 内存存储热门城市集合
	public static ArrayList<City> hotCities = null;

	/**
	 * App是否第一次启动
	 */
	public static String FIRST_START = "S_FIRST_START";

	/**
	 * 保存或者更新用户信息
	 * 
	 * @param newUser
	 *            用户信息
	 */
	public static void saveUser(User newUser) {
		// The cache is set before the write is tried, so later loadUser calls in this process get
		// the new user even if persisting fails.
		user = newUser;
		try {
			// Mode 0 is Context.MODE_PRIVATE. loadUser must use the same "USER_INFO" file and
			// "user_json" key for the round trip to work.
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences("USER_INFO", 0);
			SharedPreferences.Editor edit = sp.edit();
			edit.putString("user_json",
					SecurityUtils.encryptBASE64(JsonUtils.toJson(user)));
			edit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取用户信息
	 * 
	 * @return 返回用户信息
	 */
	public static User loadUser() {
		// Only a non-null cache skips the read; while user is null, every call reads and decodes
		// storage again.
		if (user != null) {
			return user;
		}
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences("USER_INFO", 0);
			String json = sp.getString("user_json", "");
			// With nothing saved, the stored value is the empty string. If decoding or parsing
			// throws, the exception is printed and user keeps its previous value.
			user = JsonUtils.fromJson(SecurityUtils.decryptBASE64(json),
					User.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return user;
	}

	/**
	 * 保存或者更新商家信息
	 * 
	 * @param Company
	 *            商家信息
	 */

	public static void saveCompany(Company Company) {
		// Same flow as saveUser but with the "COMPANY_INFO" file and "company_json" key. The cache
		// is set first, so loadCompany sees the new value at once.
		company = Company;
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences("COMPANY_INFO", 0);
			SharedPreferences.Editor edit = sp.edit();
			edit.putString(
					"company_json",
					com.sellalio.app.hzr.s.util.SecurityUtils.encryptBASE64(com.sellalio.app.hzr.s.util.JsonUtils
							.toJson(company)));
			edit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取商家信息
	 * 
	 * @return 返回商家信息
	 */
	public static Company loadCompany() {
		if (company != null) {
			return company;
		}
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences("COMPANY_INFO", 0);
			String json = sp.getString("company_json", "");
			company = com.sellalio.app.hzr.s.util.JsonUtils.fromJson(
					com.sellalio.app.hzr.s.util.SecurityUtils.decryptBASE64(json), Company.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return company;
	}

	/**
	 * 保存M端登录信息
	 * 
	 * @param loginName
	 * @param pwd
	 */
	public static void saveMLoginInfo(String loginName, String pwd) {
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences(M_LOGIN_INFO, 0);
			SharedPreferences.Editor edit = sp.edit();
			// Name and password are each encoded separately under fixed keys, so getMLoginInfo
			// decodes them one at a time.
			edit.putString("login_name",
					SecurityUtils.encryptBASE64(loginName));
			edit.putString("password",
					SecurityUtils.encryptBASE64(pwd));
			edit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取得随时注入的登录用户信息
	 * 
	 * @return String[] 0为用户名 1为密码
	 */
	public static String[] getMLoginInfo() {
		// Both slots start null and are filled in order. If decoding the name throws, both stay
		// null; if only the password fails, slot 0 holds the name and slot 1 stays null.
		String[] result = new String[2];
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences(M_LOGIN_INFO, 0);
			String loginName = sp.getString("login_name", "");
			String password = sp.getString("password", "");
			// 解密后取得用户名和密码
			loginName = SecurityUtils.decryptBASE64(loginName);
			result[0] = loginName;
			password = SecurityUtils.decryptBASE64(password);
			result[1] = password;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 清理用户登录信息
	 */
	public static void clear() {
		// Clears only the M-side login file; the cached user and company and the S-side pair are
		// left as they are.
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences(M_LOGIN_INFO, 0);
			SharedPreferences.Editor edit = sp.edit();
			edit.clear();
			edit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * 保存用户登录信息
	 * 
	 * @param loginName
	 *            用户名
	 * @param pwd
	 *            密码
	 */
	public static void saveSLoginInfo(String loginName, String pwd) {
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences(S_LOGIN_INFO, 0);
			SharedPreferences.Editor edit = sp.edit();
			// Mirrors saveMLoginInfo but writes to the S_LOGIN_INFO file, so S and M pairs can be
			// held at the same time.
			edit.putString("login_name",
					SecurityUtils.encryptBASE64(loginName));
			edit.putString("password",
					SecurityUtils.encryptBASE64(pwd));
			edit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取得随时注入的登录用户信息
	 * 
	 * @return String[] 0为用户名 1为密码
	 */
	public static String[] getSLoginInfo() {
		String[] result = new String[2];
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences(S_LOGIN_INFO, 0);
			String loginName = sp.getString("login_name", "");
			String password = sp.getString("password", "");
			// 解密后取得用户名和密码
			loginName = SecurityUtils.decryptBASE64(loginName);
			// Same partial-fill rule as getMLoginInfo: a decoding failure leaves the remaining
			// slots null.
			result[0] = loginName;
			password = SecurityUtils.decryptBASE64(password);
			result[1] = password;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 清理用户登录信息
	 */
	public static void clearS() {
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences(S_LOGIN_INFO, 0);
			SharedPreferences.Editor edit = sp.edit();
			edit.clear();
			edit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存当前城市
	 * 
	 * @param city
	 */
	public static void saveCity(City city) {
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences(CURRENT_CITY, 0);
			SharedPreferences.Editor edit = sp.edit();
			// The whole City is stored as plain JSON, without encryptBASE64, under a key named
			// "city_id".
			edit.putString("city_id", JsonUtils.toJson(city));
			edit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取当前城市
	 * 
	 * @return 返回当前城市
	 */
	public static City getCity() {
		City city = null;
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences(CURRENT_CITY, 0);
			String cityID = sp.getString("city_id", "");
			// With nothing saved, this parses the empty string. Any exception leaves city null,
			// which falls to the default below.
			city = JsonUtils.fromJson(cityID, City.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// getCity never returns null. A missing city, a failed parse, or a null or empty city ID
		// each give a new City with ID "028" and name 成都; for example, saved JSON whose ID is ""
		// still yields this default.
		if (city == null || city.getCityID() == null
				|| "".equals(city.getCityID())) {
			// 如果城市为空，默认设置为成都
			city = new City();
			city.setCityID("028");
			city.setCityName("成都");
		}
		return city;
	}

	/**
	 * 保存或者更新城市对象集合
	 * 
	 * @param cities
	 *            城市集合
	 */
	public static void saveCities(ArrayList<City> cities) {
		// Unlike most savers, the file is opened outside the try, so an unset
		// MyApplication.mContext throws to the caller.
		SharedPreferences city = MyApplication.mContext
				.getSharedPreferences(ALL_CITY, 0);
		SharedPreferences.Editor edit = city.edit();
		try {
			// Writes only to storage. The parameter shadows the static cities field, so a list
			// already cached by loadCities keeps being returned by it.
			edit.putString("cites_json", JsonUtils.toJson(cities));
			edit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 加载城市集合
	 * 
	 * @return 获取的城市集合对象
	 */
	public static ArrayList<City> loadCities() {
		// If parsing yields null or throws, cities stays null and the next call reads the file
		// again.
		if (cities != null) {
			return cities;
		}
		// 获取存储城市集合的SharedPreferences的内存对象
		SharedPreferences cityInfo = MyApplication.mContext
				.getSharedPreferences(ALL_CITY, 0);
		try {
			String json = cityInfo.getString("cites_json", "");
			// The anonymous TypeToken subclass carries the generic type ArrayList<City>, so Gson
			// can build City elements rather than plain maps.
			cities = JsonUtils.fromJson(json,
					new TypeToken<ArrayList<City>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return cities;
	}

	/**
	 * 保存或者更新热门城市对象集合
	 * 
	 * @param cities
	 *            城市集合
	 */
	public static void saveHotCities(ArrayList<City> cities) {
		// Unlike saveCities, this updates the hotCities cache first, so loadHotCities returns the
		// new list at once even if the write fails.
		hotCities = cities;
		SharedPreferences city = MyApplication.mContext
				.getSharedPreferences(HOT_CITY, 0);
		SharedPreferences.Editor edit = city.edit();
		try {
			edit.putString("hot_cites_json", JsonUtils.toJson(cities));
			edit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 加载热门城市集合
	 * 
	 * @return 获取的热门城市集合对象
	 */
	public static ArrayList<City> loadHotCities() {
		// Same cache rule as loadCities: only a non-null hotCities skips reading the
		// "hot_cites_json" key.
		if (hotCities != null) {
			return hotCities;
		}
		// 获取存储热门城市集合的SharedPreferences的内存对象
		SharedPreferences cityInfo = MyApplication.mContext
				.getSharedPreferences(HOT_CITY, 0);
		try {
			String json = cityInfo.getString("hot_cites_json", "");
			hotCities = JsonUtils.fromJson(json,
					new TypeToken<ArrayList<City>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return hotCities;
	}

	/**
	 * Returns "yes" unless saveStartAppStatus has stored "no". Any failure is swallowed and also
	 * yields "yes".
	 */
	public static String isFirstStartApp() {
		String firstStart = "yes";
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences(FIRST_START, 0);
			firstStart = sp.getString("first_start", "yes");
		} catch (Exception e) {
		}
		return firstStart;
	}
	
	/**
	 * Stores "no". clearStartStatus empties this file, so isFirstStartApp reports "yes" again
	 * afterwards.
	 */
	public static void saveStartAppStatus(){
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences(FIRST_START, 0);
			SharedPreferences.Editor edit = sp.edit();
			edit.putString("first_start","no");
			edit.commit();
		} catch (Exception e) {
		}
	}
	
	public static void clearStartStatus(){
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences(FIRST_START, 0);
			SharedPreferences.Editor edit = sp.edit();
			edit.clear();
			edit.commit();
		} catch (Exception e) {
		}
	}
	
	/**
	 * 最近登录的用户类型存储
	 */
	public static String LAST_USER_TYPE = "LAST_USER_TYPE";
	
	/**
	 * Stores the type as given, without encoding. getLastLoginUserType returns "" when nothing is
	 * stored or the read fails, and clearLastLoginUserType empties the file.
	 */
	public static void saveLastLoginUserType(String loginUserType){
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences(LAST_USER_TYPE, 0);
			SharedPreferences.Editor edit = sp.edit();
			edit.putString("LAST_USER_TYPE", loginUserType);
			edit.commit();
		} catch (Exception e) {
		}
	}
	
	public static String getLastLoginUserType(){
		String userType = "";
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences(LAST_USER_TYPE, 0);
			userType = sp.getString("LAST_USER_TYPE", "");
		} catch (Exception e) {
		}
		return userType;
	}
	
	public static void clearLastLoginUserType(){
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences(LAST_USER_TYPE, 0);
			SharedPreferences.Editor edit = sp.edit();
			edit.clear();
			edit.commit();
		} catch (Exception e) {
		}
	}
	
	/**
	 * 极光推送注册ID
	 */
	public static String JPUSH_REGISTRATION_ID = "JPUSH_REGISTRATION_ID";

	public static  void saveJPushRegistrationId(String jpushRegistrationId){
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences(JPUSH_REGISTRATION_ID, 0);
			SharedPreferences.Editor edit = sp.edit();
			edit.putString("JPUSH_REGISTRATION_ID", jpushRegistrationId);
			edit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
		
	/**
	 * Returns "" both when no ID was saved and when the read throws, so callers must treat the
	 * empty string as absent.
	 */
	public static String getJPushRegistrationId(){
		String jpushRegistrationId = "";
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences(JPUSH_REGISTRATION_ID, 0);
			jpushRegistrationId = sp.getString("JPUSH_REGISTRATION_ID", "");
		} catch (Exception e) {
		}
		return jpushRegistrationId;
	}
	
	/**
	 * 用户自动登录标志
	 */
	public static String USER_AUTO_LOGIN_FLAG = "USER_AUTO_LOGIN_FLAG";

	/**
	 * 保存用户自动登录标志
	 * 
	 * @param userAutoLoginFlag
	 *            自动登录标志
	 */
	public static void saveUserAutoLoginFlag(String userAutoLoginFlag) {
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences(USER_AUTO_LOGIN_FLAG, 0);
			SharedPreferences.Editor edit = sp.edit();
			edit.putString("USER_AUTO_LOGIN_FLAG", userAutoLoginFlag);
			edit.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取用户自动登录标志
	 * 
	 * @return String 是否开启自动登录的开关
	 */
	public static String getUserAutoLoginFlag() {
		// Defaults to "" both when no flag was saved and when reading throws. Any other value is
		// whatever saveUserAutoLoginFlag was given.
		String userAutoLoginFlag = "";
		try {
			SharedPreferences sp = MyApplication.mContext
					.getSharedPreferences(USER_AUTO_LOGIN_FLAG, 0);
			userAutoLoginFlag = sp.getString("USER_AUTO_LOGIN_FLAG", "");
		} catch (Exception e) {
		}
		return userAutoLoginFlag;
	}
}
