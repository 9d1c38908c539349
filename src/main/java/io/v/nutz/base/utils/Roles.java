/*
 * Collects fixed role, committee and data dictionary identifiers as named constants, so code
 * compares against names instead of repeating raw id strings. Each value is an opaque id matched
 * by exact string equality. The notes beside the entries give the role each one stands for.
 */
package io.v.nutz.base.utils;

/**
 * As an interface, every field here is implicitly public static final, so these are compile-time
 * constants inlined into the classes that use them. Changing a value requires those classes to be
 * recompiled.
 */
public interface Roles {
    String MEMBER = "bf904e661ced4e909dea0fdccdc02b2d"; // 委员

    String UNION_MANGER = "5d342e614e9a48288d50154bcdcc75d3"; // 领导

    String GH01 = "9c1f19e385914fef82bc35da7c9ded36"; // 主席团

    String GH10 = "e38e65d34b5c42bbac264b2bb5bdc3f8"; // 部门管理人员角色

    String UNIT_MANGER = "dd35baa967f84bcca823ec7e72be2ec8";// 分管校领导角色

    String WELFARE_UNIT_MANAGE = "bfd195fe366e4f308230259bbe3ca9b8";// 福利创收中心领导角色

    String CLUB_FZR = "c17d7a777dd24d36b4b268037b959faf";// 俱乐部负责人
    String DBT_TZ = "c1765c03459840c2b621d140f575c869";// 团支部团长
    String DBT_FTZ = "6445f21685c5489aa212a986cfbeecce";// 团支部副团长
    /**
     * ZSDB, LXDB and TYDB carry no note; like the rest they are matched only by exact value.
     */
    String ZSDB = "1427083503b74aa0885d104419b33170";
    String LXDB = "f411b5965d364876830aa6d597491038";
    String TYDB = "f3ca7ab46f764753b13e4a755ef13265";

    String JDH_TA_WXY_WY_ROLE_ID = "2b7194f5b17c4cc8b049ad945e6c6d04";// 女委员角色
    String WYH_ZR = "827d20a5f2cb400ab1dff4335539ee9f";// 委员会团队中室主任
    String WYH_FZR = "c3e67e4f4060499a8ce6dbe0a9bb591e";// 委员会团队中副室主任
    /**
     * XLD holds the same id as IN_CHARGE_LEADER, so a check against either accepts the same role
     * and the two cannot be told apart. Changing one without the other makes them diverge.
     */
    String XLD = "153cba3fb88b4c88b7c1002f0eb63749";// 承办单位校领导角色 （可以查看老干部、孝老敬亲、休假等级）
    /**
     * 承办人(P_CBR)
     */
    String CONTRACTOR_PERSON = "2b17b5d68c754914b4637dddb66ea4ed";
    /**
     * 承办单位业务联系人(CBDWLXR)
     */
    String CONTRACTOR_PROXY_PERSON = "aaae478f203c4e50ba9b512c5e6d7d50";
    /**
     * 承办单位分管校领导(FGXLD)
     */
    String IN_CHARGE_LEADER = "153cba3fb88b4c88b7c1002f0eb63749";
    // 二档：提案管理员
    String TAMANGE = "91623fdad36e45ffbf3e5eab42fb5599";

    /**
     * By the notes beside them, this entry and the SYS_DICT_* entries are data dictionary ids
     * rather than role ids, so they belong in dictionary lookups, not role checks.
     */
    String SYS_DICT_WYH_PARENT_ID = "c10faa82946646c78a863220d0f468fa";
    /**
     * 子民委员会
     */
    String ZMWYH = "84519c3978404af89147c42f19e9c5d8";
    // 提案类型(提案、建议、困难补助等等)数据字典父id
    String SYS_DICT_TA_WYH_ID = "425efc05403b49dcbdbbe93122a77513";
    // 建言献策委员会数据字典id
    String SYS_DICT_JZG_TJ_WYH_ID = "e36237c11126485c815688acce5a7228";
    // 公共权限
    String PUBLIC = "dc72d1f4197146d5b7658682bc718bb6";
    //校工会专职委员会
    String GH_WYH_ZX = "26fa82e6f7dd4641aa1655d9fa5c875a";
    //校工会财务分专职委员会
    String GH_WYH_CWFZX = "3dad064faf134a6fb6ec3437ff2e09e2";
    //校工会法制专职委员会
    String GH_WYH_FZX = "3a87d9e925174f59bbbe86fcf2be3a91";
    //校工会非专职委员会
    String GH_WYH_CY = "a48e3049aca5414b9cbc42174bb29567";
    //教代会代表提案组组长
    String JFSC_WYH_ZR = "09a14a13f0e4490e8fea95d20fdc4066";
    //教代会代表提案组副组长
    String JFSC_WYH_FZR = "f431140e20b2484489158de03f91c83a";
    //教代会代表提案组成员
    String JFSC_WYH_CY = "8c92538a928c4d4bb827a18f84fe6f98";

    //离退休委员会主任
    String NJZG_WYH_ZR = "ba09a540ec2f46d18dac2f2f8b33908a";
    //离退休委员会副主任
    String NJZG_WYH_FZR = "100c6e52c8ff4ba397b9bfd0a9310f18";
    //离退休委员会
    String NJZG_WYH_CY = "8525916274ce4c54b94b28d87e701f79";

    //组织统战委员会主任
    String ZYTJ_WYH_ZR = "c59002613df5490c9650999605eccc23";
    //组织统战委员会副主任
    String ZYTJ_WYH_FZR = "cb0648154cb34089b4e050b21e5b29aa";
    //组织统战委员会成员
    String ZYTJ_WYH_CY = "53dcf219e5084bc99d5773aa097f8475";

    //校工会科技委员会 提案管理员
    String XGHKJ = "4f72d9259837486a8092c19897fa9dd6";
    //校工会管理员
    String XGHGLY = "9b01918f873645048f8a85a4fc06d135";
    //校工会承拟角色
	String XGHCN = "20270bcf02fd4acfbfa3ab06217e8301";
    //校工会对办理单位
    String GDHDB = "5f2fa7750e884b9793c27480977d75ad";
    //校工会对领席会议
    String GDHLX = "8bf27c18e3034219876214d09c8fff31";
    //校工会对团员青年
    String GDHTY = "15b2c2beb9e34c96bd30730ad383cde3";
    //职代会代表
    String XGH_HD = "45034013fef74de3b6b7d855dabf3420";
    //知名精英
    String XGH_NG = "ca75df23771c40b6b4d06b00a4afeec0";
    //角代会校有限职工主席团
    String JDH_DB2="05e7a279f4274a1eb3a81adb5f8c2454";
    //角代会 兼职校领导群
    String JDHZXWYH01 = "9198553383294ba7ba3f27be184d15fc";
    //校长办公室负责人
    String PRINCIPAL = "0d8665494fb64a38b4f18fc810ff1751";
    String GH03 = "428969eb99ff4b76883d83f847ee96a5"; // 部门成员角色
    String H03 = "791e2410bd0c44aa84bfad120a7b57c7"; // 学院成员角色
    /**
     * ghxzzz breaks the upper-case naming of the other constants; refer to it exactly as written.
     */
    String ghxzzz = "308dfe9096f44a64a67b4714f67dcd96"; // 工会小组组长
}
