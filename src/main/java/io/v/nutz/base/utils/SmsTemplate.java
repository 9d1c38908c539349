/*
 * Holds fixed Chinese message texts for a union system. These are a welfare-card selection
 * reminder and one notice for each step of a proposal's course, from inviting seconders through
 * review, filing and replies to closing. Each is a public constant with slots for the names,
 * titles and reasons that change per message.
 */
package io.v.nutz.base.utils;

/**
 * Most templates use positional {} slots whose order follows the sentence. inviteSecondedTemplate
 * takes invitee, author and proposal title, and FYR_JJ_TEMPLATE ends with the minimum seconder
 * count. wyhCyTemplate and xldTemplate have no slots and go out unchanged.
 */
public class SmsTemplate {

	/**
	 * Unlike the rest, this template uses numbered ${1} to ${3} slots for the teacher's name, the
	 * deadline and the default option. It therefore needs a filler that matches that syntax rather
	 * than {}.
	 */
	public static final String cakeTemplate = "智慧工会提醒：${1}老师，您好！工会会员选择福利卡活动已经开始，截止时间为：${2}， 请尽快登录微信小程序进行选择，如果在截止时间后您还未选择，系统将自动为您选取默认选项${3}。";

	/**
	 * [xx代表，您好，xx代表的提案文明村建设，邀请您作为附议人，请您登陆学校智慧工会系统-提案管理系统-附议提案进行附议，感谢您对教代会提案工作的大力支持！]
	 */
	public static final String inviteSecondedTemplate = "{}代表，您好，{}代表的提案《{}》，邀请您作为附议人，请您登陆学校智慧工会系统-提案管理系统-附议提案进行附议，感谢您对教代会提案工作的大力支持！";

	/**
	 * [xx代表，已经附议通过您的“哈哈哈”]
	 */
	public static final String FYR_TG_TEMPLATE = "{}代表，已经附议通过您的“{}”";


	/**
	 * [xx代表拒绝附议您的“xx提案”，提案至少需要x个代表附议，才能提交。请关注！]
	 */
	public static final String FYR_JJ_TEMPLATE = "{}代表拒绝附议您的“{}”，提案至少需要{}个代表附议，才能提交。请关注！";

	/**
	 * [xx代表团团长，您好，xx代表的提案《xx》，已经完成附议，请您登陆学校智慧工会系统-提案管理系统-附议提案进行审核，感谢您对教代会提案工作的大力支持！]
	 */
	public static final String TZ_TEMPLATE = "{}代表团团长，您好，{}代表的提案《{}》，已经完成附议，请您登陆学校智慧工会系统-提案管理系统-附议提案进行审核，感谢您对教代会提案工作的大力支持！";

	/**
	 * [团长审核通过您的“xx提案”！]
	 */
	public static final String tzPassTemplate = "团长审核通过您的“{}”！";

	/**
	 * [团长退回您的“xx提案”，请修改后，再次邀请代表附议！]
	 */
	public static final String tzRollBackTemplate = "团长退回您的“{}”，请修改后，再次邀请代表附议！";

	/**
	 * ["团长名字"+团长审核通过"+"提案标题"+“，请预审！]
	 */
	public static final String yshSendTemplate = "“{}”团长审核通过“{}”，请预审！";

	/**
	 * [您xx提案已经通过预审核！]
	 */
	public static final String yshPassTemplate = "您的“{}”已经通过预审核！";

	/**
	 * [您xx提案未通过预审核，请修改后再次邀请代表附议！原因是"预审核的意"]
	 */
	public static final String yshRollBackTemplate = "您的“{}”未通过预审核，请修改后再次邀请代表附议！原因是“{}”";


	/**
	 * [各位委员，提案已经预审完毕，请登录智慧工会平台，选择委员会成员意见功能，对每个提案进行投票并提出意见！]
	 */
	public static final String wyhCyTemplate = "各位委员，提案已经预审完毕，请登录智慧工会平台，选择委员会成员意见功能，对每个提案进行投票并提出意见！";


	/**
	 * [提案委员会已经对所有提案进行立案预审核，请xx主任批示！]
	 */
	public static final String zxhZrTemplate = "提案委员会已经对所有提案进行立案预审核，请{}主任批示！";

	/**
	 * [提案委员会已经对所有提案进行立案预审核，请您作为承办单位的分管校领导进行审核！]
	 */
	public static final String xldTemplate = "提案委员会已经对所有提案进行立案预审核，请您作为承办单位的分管校领导进行审核！";

	/**
	 * [提案委员会已经对所有提案进行立案预审核，请xx校长或书记批示！]
	 */
	public static final String xzTemplate = "提案委员会已经对所有提案进行立案预审核，请{}校长或书记批示！";

	/**
	 * [您的“xx提案标题”已立案为“案由”提案，承办单位分别是“承办单位名称”]
	 */
	public static final String wyhLaTemplate = "您的“{}”已立案为“{}”提案，承办单位分别是“{}”。";

	/**
	 * [您的“xx提案标题”已作为意见建议，承办单位分别是“承办单位名称”]
	 */
	public static final String wyhYjTemplate = "您的“{}”已作为意见建议，承办单位分别是“{}”。";

	/**
	 * [您的“xx提案标题”因某原因，不予立案]
	 */
	public static final String wyhByLaTemplate = "您的“{}”因{}原因，不予立案，请关注！";

	/**
	 * [经提案委员会立案审核，分管校领导审批，“xx”由您单位作为“承办单位名称”进行办理及答复，请关注！]
	 */
	public static final String cbDwTemplate = "经提案委员会立案审核，分管校领导审批，“{}”由您单位作为“{}”进行办理及答复，请关注！";

	/**
	 * [您的“xx提案标题”承办单位已经答复，结果是“xxxxxxxxx”，请评价！]
	 */
	public static final String cbFkTemplate = "您的“{}”承办单位已经答复，结果是“{}”，请评价！";


	/**
	 * [您的“xxxxxx提案标题”承办单位已答复，同时分管领导也已审批，请评价！]
	 */
	public static final String fgFkTemplate = "您的“{}”承办单位已答复，同时分管领导也已审批，请评价！";

	/**
	 * [“提案标题”需要重新答复，原因是“XXXX（回传意见填写的信息）”，请关注！]
	 */
	public static final String fgThTemplate = "“{}”需要重新答复，原因是“{}”，请关注！";

	/**
	 * ["承办单位名称"已经完成所有提案的答复，请您审批！]
	 */
	public static final String fgTemplate = "承办单位“{}”已经完成所有提案的答复，请您审批！";

	/**
	 * ["您的“提案标题”已经办理完结，请关注！]
	 */
	public static final String wjTemplate = "您的“{}”已经办理完结，请关注！";
}
