/*
 * Persists app state in separate SharedPreferences files, one per kind of record, through
 * MyApplication.mContext, which must be set before any call. Objects are turned into JSON with
 * JsonUtils, and the user, company and login strings also pass through SecurityUtils before
 * storage and after reading. User, company, both city lists and the registration company are kept
 * in static fields: each save sets the field first, and each load returns the field when it is
 * non-null, otherwise reads the file and caches the result. Most failures are printed and
 * swallowed, so a load can return null rather than throw.
 */
package com.sellalio.app.hzr.m.util;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.sellalio.app.hzr.MyApplication;
import com.sellalio.app.hzr.m.bean.City;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.bean.JobInfo;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.util.JsonUtils;
import com.sellalio.app.hzr.s.util.SecurityUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class LocalSaveUtils {

	/**
	 * Preference file names, one per kind of record, each opened with mode 0 (MODE_PRIVATE).
	 */
	public static String S_LOGIN_INFO = "S_LOGIN_INFO";
	public static String M_LOGIN_INFO = "M_LOGIN_INFO";
	public static String ALL_CITY = "M_ALL_CITY";
	public static String HOT_CITY = "M_HOT_CITY";
	public static String CURRENT_CITY = "M_CURRENT_CITY";
	public static String REG_COMPANY = "M_REG_COMPANY";
	public static String NORMAL_JOB_LIST = "M_NORMAL_JOB_LIST";
	public static String URGENT_JOB_LIST = "URGENT_JOB_LIST";

	/**
	 * In-memory caches shared by the matching save and load methods; none of the clear methods
	 * resets them.
	 */
	public static User user;

	public static Company company;

	public static ArrayList<City> cities;
	public static ArrayList<City> hotCities;

	public static Company regCompany;

	public static void saveUser(User saveUser) {
		// The cache is set before the write, so later loads see the new value even if the write
		// below fails.
		user = saveUser;
		try {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences("USER_INFO", 0);
			Editor editor = sp.edit();
			editor.putString("user_json", SecurityUtils.encryptBASE64(JsonUtils.toJson(user)));
			// commit writes synchronously on the calling thread.
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static User loadUser() {
		// Only a null cache leads to a disk read; if the read fails, user stays null and the next
		// call reads again.
		if (user != null) {
			return user;
		} else {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences("USER_INFO", 0);
			try {
				// Any exception from reading, decoding or parsing leaves user null.
				user = JsonUtils.fromJson(SecurityUtils.decryptBASE64(sp.getString("user_json", "")), User.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return user;
		}
	}

	public static void saveCompany(Company saveCompany) {
		// Same cache-then-write order as saveUser, but in its own COMPANY_INFO file.
		company = saveCompany;
		try {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences("COMPANY_INFO", 0);
			Editor editor = sp.edit();
			editor.putString("company_json", SecurityUtils.encryptBASE64(JsonUtils.toJson(company)));
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Company loadCompany() {
		if (company != null) {
			return company;
		} else {
			try {
				SharedPreferences sp = MyApplication.mContext.getSharedPreferences("COMPANY_INFO", 0);
				company = JsonUtils.fromJson(SecurityUtils.decryptBASE64(sp.getString("company_json", "")), Company.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return company;
		}
	}

	/**
	 * 本地保存用户名密码
	 * 
	 * @param loginName
	 * @param pwd
	 */
	public static void saveMLoginInfo(String loginName, String pwd) {
		// Name and password are encoded separately and stored under fixed keys in the M_LOGIN_INFO
		// file.
		try {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences(M_LOGIN_INFO, 0);
			Editor editor = sp.edit();
			editor.putString("login_name", SecurityUtils.encryptBASE64(loginName));
			editor.putString("password", SecurityUtils.encryptBASE64(pwd));
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取用户名密码
	 * 
	 * @return 返回两个数据 下标为0的是用户名，下标为1的密码
	 */
	public static String[] getMLoginInfo() {
		// An entry stays null if an exception occurs before it is assigned, so callers should
		// check both.
		String[] infors = new String[2];
		try {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences(M_LOGIN_INFO, 0);
			infors[0] = SecurityUtils.decryptBASE64(sp.getString("login_name", ""));
			infors[1] = SecurityUtils.decryptBASE64(sp.getString("password", ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return infors;
	}

	/**
	 * Wipes only the M_LOGIN_INFO file; the cached user and company and the USER_INFO and
	 * COMPANY_INFO files are left as they are.
	 */
	public static void clear() {
		try {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences(M_LOGIN_INFO, 0);
			Editor editor = sp.edit();
			editor.clear();
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same layout as saveMLoginInfo, written to the separate S_LOGIN_INFO file, so the two logins
	 * do not overwrite each other.
	 */
	public static void saveSLoginInfo(String loginName, String pwd) {
		try {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences(S_LOGIN_INFO, 0);
			Editor editor = sp.edit();
			editor.putString("login_name", SecurityUtils.encryptBASE64(loginName));
			editor.putString("password", SecurityUtils.encryptBASE64(pwd));
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取用户名密码
	 * 
	 * @return 返回两个数据 下标为0的是用户名，下标为1的密码
	 */
	public static String[] getSLoginInfo() {
		String[] infors = new String[2];
		try {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences(S_LOGIN_INFO, 0);
			infors[0] = SecurityUtils.decryptBASE64(sp.getString("login_name", ""));
			infors[1] = SecurityUtils.decryptBASE64(sp.getString("password", ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return infors;
	}

	/**
	 * Counterpart of clear for the S_LOGIN_INFO file only.
	 */
	public static void clearS() {
		try {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences(S_LOGIN_INFO, 0);
			Editor editor = sp.edit();
			editor.clear();
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void saveCities(ArrayList<City> citiesList) {
		cities = citiesList;
		// getSharedPreferences and edit run outside the try here, so a failure in them reaches the
		// caller.
		SharedPreferences sp = MyApplication.mContext.getSharedPreferences(ALL_CITY, 0);
		Editor editor = sp.edit();
		try {
			// Stored as plain JSON, without the SecurityUtils step used for user and company.
			editor.putString("cites_json", com.sellalio.app.hzr.s.util.JsonUtils.toJson(citiesList));
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<City> loadCities() {
		if (cities != null) {
			return cities;
		} else {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences(ALL_CITY, 0);
			try {
				// The anonymous TypeToken subclass carries the generic ArrayList<City> type, which
				// a plain class literal cannot express.
				cities = JsonUtils.fromJson(sp.getString("cites_json", ""), new TypeToken<ArrayList<City>>() {
				}.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return cities;
		}
	}

	public static void saveHotCities(ArrayList<City> hotCitiesList) {
		// Same steps as saveCities, in the HOT_CITY file under key hot_cites_json.
		hotCities = hotCitiesList;
		SharedPreferences sp = MyApplication.mContext.getSharedPreferences(HOT_CITY, 0);
		Editor editor = sp.edit();
		try {
			editor.putString("hot_cites_json", com.sellalio.app.hzr.s.util.JsonUtils.toJson(hotCitiesList));
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<City> loadHotCities() {
		if (hotCities != null) {
			return hotCities;
		} else {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences(HOT_CITY, 0);
			try {
				hotCities = JsonUtils.fromJson(sp.getString("hot_cites_json", ""), new TypeToken<ArrayList<City>>() {
				}.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return hotCities;
		}
	}

	public static void saveCity(City city) {
		try {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences(CURRENT_CITY, 0);
			Editor editor = sp.edit();
			// The whole City is stored as JSON under the key city_id, and nothing is cached in
			// memory, so getCity reads the file on every call.
			editor.putString("city_id", com.sellalio.app.hzr.s.util.JsonUtils.toJson(city));
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static City getCity() {
		City city = null;
		try {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences(CURRENT_CITY, 0);
			city = com.sellalio.app.hzr.s.util.JsonUtils.fromJson(sp.getString("city_id", ""), City.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Falls back to a default City with ID 028 when nothing was stored, reading failed, or the
		// stored ID is null or empty, so getCity never returns null.
		if (null == city || null == city.getCityID() || "".equals(city.getCityID())) {
			// 默认成都
			city = new City();
			city.setCityID("028");
			city.setCityName("成都");
		}
		return city;
	}

	public static void saveRegCompany(Company saveCompany) {
		// Plain JSON in the REG_COMPANY file, cached in regCompany the same way company is.
		regCompany = saveCompany;
		try {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences(REG_COMPANY, 0);
			Editor editor = sp.edit();
			editor.putString("reg_company_json", JsonUtils.toJson(regCompany));
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Company loadRegCompany() {
		if (regCompany != null) {
			return regCompany;
		} else {
			try {
				SharedPreferences sp = MyApplication.mContext.getSharedPreferences(REG_COMPANY, 0);
				regCompany = JsonUtils.fromJson(sp.getString("reg_company_json", ""), Company.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return regCompany;
		}
	}

	/**
	 * Only the file is cleared; regCompany keeps its value, so loadRegCompany returns the cached
	 * object until saveRegCompany replaces it or the process ends.
	 */
	public static void clearRegCompany() {
		try {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences(REG_COMPANY, 0);
			Editor editor = sp.edit();
			editor.clear();
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Job lists are not cached, so each load parses the stored JSON again.
	 */
	public static void saveNormalJobList(ArrayList<JobInfo> saveNormalJobList) {
		try {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences(NORMAL_JOB_LIST, 0);
			Editor editor = sp.edit();
			editor.putString("normal_job_list", JsonUtils.toJson(saveNormalJobList));
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<JobInfo> loadNormalJobList() {
		ArrayList<JobInfo> normalJobList = null;
		try {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences(NORMAL_JOB_LIST, 0);
			normalJobList = JsonUtils.fromJson(sp.getString("normal_job_list", ""), new TypeToken<ArrayList<JobInfo>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when reading or parsing throws.
		return normalJobList;
	}

	public static void clearNormalJobList() {
		try {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences(NORMAL_JOB_LIST, 0);
			Editor editor = sp.edit();
			editor.clear();
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mirrors saveNormalJobList; its file name has no M_ prefix, unlike the others.
	 */
	public static void saveUrgentJobList(ArrayList<JobInfo> urgentJobList) {
		try {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences(URGENT_JOB_LIST, 0);
			Editor editor = sp.edit();
			editor.putString("urgent_job_list", JsonUtils.toJson(urgentJobList));
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<JobInfo> loadUrgentJobList() {
		ArrayList<JobInfo> urgentJobList = null;
		try {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences(URGENT_JOB_LIST, 0);
			urgentJobList = JsonUtils.fromJson(sp.getString("urgent_job_list", ""), new TypeToken<ArrayList<JobInfo>>() {
			}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return urgentJobList;
	}

	/**
	 * Clears only the urgent list file; the normal list lives in its own file.
	 */
	public static void clearUrgentJobList() {
		try {
			SharedPreferences sp = MyApplication.mContext.getSharedPreferences(URGENT_JOB_LIST, 0);
			Editor editor = sp.edit();
			editor.clear();
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
