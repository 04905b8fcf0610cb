/*
 * Retrofit endpoints that return RxJava Observables: a legacy login, update checks for the app and
 * for a hex file keyed by version and product number, and app-prefixed launcher, login and
 * registration calls.
 */
package com.telvirex.app.net;

import com.telvirex.app.bean.ApkBean;
import com.telvirex.app.bean.HexBean;
import com.telvirex.app.vo.AppLaunch;
import com.telvirex.app.vo.AppUser;
import com.telvirex.app.vo.BaseResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIService {

	/**
	 * Form-encoded POST that sends the fields userName, password and phoneNum; the raw response
	 * body arrives as a String.
	 */
	@FormUrlEncoded
	@POST("login")
	Observable<String> login(@Field("userName") String userName, @Field("password") String password, @Field("phoneNum") String phoneNum);

	@GET("updateApp")
	Observable<ApkBean> updateApp(@Query("versionCode") String versionCode);

	@GET("updateHex")
	Observable<HexBean> updateHex(@Query("versionCode") String versionCode, @Query("productNum") String productNum);

	@GET("app/getAppLauncher")
	Observable<BaseResult<List<AppLaunch>>> getAppLauncher();

	@FormUrlEncoded
	@POST("app/login")
	Observable<BaseResult<AppUser>> appLogin(@Field("telephone") String telephone, @Field("password") String password);

	@FormUrlEncoded
	@POST("app/register")
	Observable<BaseResult<AppUser>> appRegister(@Field("username") String username, @Field("telephone") String telephone, @Field("password") String password);
}
