/*
 * Sends notifications through an HTTP message gateway. sendMsg wraps the content, recipients and
 * channels into a JSON message, posts it as a multipart form with an access token, and logs the
 * gateway's retcode. getMsgToken supplies that token from Redis. It fetches a new one only when
 * the cached value is missing or blank, and caches it for the lifetime the gateway reports. The
 * enums list send modes and channel names, each with a readable description.
 */
package io.v.nutz.base.utils;

import cn.hutool.core.util.StrUtil;

import java.util.List;
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.nutz.http.Http;
import org.nutz.integration.jedis.RedisService;
import org.nutz.ioc.loader.annotation.Inject;
import org.nutz.ioc.loader.annotation.IocBean;
import org.nutz.json.Json;
import org.nutz.lang.util.NutMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@IocBean
public class MsgApi {

	private static final Logger log = LoggerFactory.getLogger(MsgApi.class);

	private static final String sendMsgApi = "http://msg-gateway.example/api/send";
	private static final String msgTokenName = "msg_token";
	private static final String sendMessageBySMSApi = "http://sms-service.example/message/sendMessageBySMSApi";
	private static final String tokenApi = "http://msg-gateway.example/api/token";
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPPASSWORD = "YOUR_APP_SECRET";
	/**
	 * One client is reused for every call on this bean.
	 */
	private final OkHttpClient okHttpClient = new OkHttpClient();

	@Inject
	private RedisService redisService;

	/**
	 * Failures, including network errors and unparsable replies, are caught and printed, so the
	 * caller never learns whether the message went out.
	 */
	public void sendMsg(String msgContent, List receivers, List sendChannel) {
		try {
			NutMap map = new NutMap();
			map.put("fromuser", "slus");
			map.put("content", msgContent);
			map.put("priority", "6");
			map.put("tools", sendChannel);
			map.put("tousers", receivers);

			RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
					.addFormDataPart("tokenid", getMsgToken())
					.addFormDataPart("appid", APPID)
					.addFormDataPart("schoolcode", "6")
					.addFormDataPart("message", Json.toJson(map))
					.build();
			Request request = new Request.Builder().url(sendMsgApi).post(requestBody).build();

			Response response = okHttpClient.newCall(request).execute();
			NutMap nutMap = Json.fromJson(NutMap.class, Objects.requireNonNull(response.body()).string());
			// A retcode of 0 means success; any other value is logged together with the gateway's
			// retmsg.
			int rspCode = nutMap.getInt("retcode");
			if (rspCode == 0) {
				log.info("短信发送成功！-------------------------------------------");
			} else {
				log.info("短信发送失败！错误信息为{}", nutMap.getString("retmsg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 令牌缓存在 Redis 中，过期后重新获取
	private String getMsgToken() {
		String token = redisService.get(msgTokenName);
		if (StrUtil.isBlank(token)) {
			String url = tokenApi + "?appid=" + APPID + "&appsecret=" + APPPASSWORD + "&schoolcode=6";
			String content = Http.get(url).getContent();
			NutMap map = Json.fromJson(NutMap.class, content);
			token = map.getString("access_token");
			int expiresIn = map.getInt("expires_in");
			// setex stores the token with expires_in as its time-to-live in seconds. The cache
			// empties itself when the token lapses, and the next call then fetches a new one.
			redisService.setex(msgTokenName, expiresIn, token);
		}
		return token;
	}

	public enum sendMode {
		//普通模式
		normal("普通模式"),
		//全体教师
		allTeacher("全体教师"),
		//全体学生
		allStudent("全体学生"),
		//全体人员
		all("全体人员");
		private final String desc;

		@Override
		public String toString() {
			// Renders, for example, normal as "MsgApi.sendMode.normal(desc=普通模式)".
			return "MsgApi.sendMode." + name() + "(desc=" + desc + ")";
		}

		sendMode(String desc) {
			this.desc = desc;
		}
	}

	/**
	 * 通道取值 取值范围 代办事项（待办事项通道） wechat_pri（智能通道） wechat_enterprise（微信企业号通道）
	 * webmail（电子邮件）
	 */
	public enum sendTool {
		//智能通道
		wechat_pri("智能通道"),
		//代办事项
		daiban("待办事项"),
		//微信企业号
		wechat_enterprise("微信企业号"),
		//电子邮件
		webmail("电子邮件"),
		//移动电话
		mobile("移动电话");
		private final String desc;

		@Override
		public String toString() {
			return "MsgApi.sendTool." + name() + "(desc=" + desc + ")";
		}

		sendTool(String desc) {
			this.desc = desc;
		}
	}
}
