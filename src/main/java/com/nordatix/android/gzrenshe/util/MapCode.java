/*
 * Builds a lookup table that turns coded field values into Chinese display labels for insurance
 * status, contribution and payment types, regions, fund types, ID documents, ethnic groups, sex
 * and household type. Each key joins a field code with a value, as the household-type group shows:
 * field AAC009 with value 10 gives key AAC00910. A caller gets a new HashMap from init() on every
 * call and looks labels up by exact key, and the class keeps no state between calls.
 */
package com.nordatix.android.gzrenshe.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields, so any instance gives the same table and instances can be created freely.
 */
public class MapCode {

	/**
	 * Fills the map entry by entry and returns it; because a new map is built on each call, a
	 * caller that edits the result does not affect later calls, but each call pays the cost of
	 * every put again.
	 */
	public Map<String, String> init() {
		// HashMap allows the empty-string key used below and gives no order, so callers should not
		// rely on iterating the groups in the order written here.
		Map<String, String> mapCode = new HashMap<String, String>();

		// A blank code maps to a blank label, so a lookup with an empty value returns "" rather
		// than the null that get gives for a key not in the map.
		mapCode.put("", "");
		mapCode.put("AAE1001", "有效");
		mapCode.put("AAE1000", "无效");

		// The same label can sit under different field prefixes, as AAB0510 and AAC0080 both map
		// to the same text; the prefix alone keeps the two fields apart, so callers must pass the
		// full field-plus-value key.
		mapCode.put("AAB0510", "未参保");
		mapCode.put("AAB0511", "正常参保");
		mapCode.put("AAB0513", "终止参保");

		mapCode.put("AAC0080", "未参保");
		mapCode.put("AAC0081", "正常参保");
		mapCode.put("AAC0083", "终止参保");

		mapCode.put("YAA1000", "未锁定");
		mapCode.put("YAA1001", "锁定");

		mapCode.put("YAC6180", "否");
		mapCode.put("YAC6181", "是");
		
		// Values in this group are not consecutive (0, 1, 3, 5 to 8), so a value such as 2 has no
		// entry and get returns null.
		mapCode.put("AAC0930", "国家级荣誉称号");
		mapCode.put("AAC0931", "省（自治区、直辖市）级荣誉称号");
		mapCode.put("AAC0933", "部（委）级荣誉称号");
		mapCode.put("AAC0935", "地（市、厅、局）级荣誉称号");
		mapCode.put("AAC0936", "区（县、局）级荣誉称号");
		mapCode.put("AAC0937", "基层单位荣誉称号");
		mapCode.put("AAC0938", "国际国外荣誉称号");
		
		// Two separate region code sets follow, the twelve-character YAB1395115xx keys here and
		// the nine-character YAB003xxx keys in the next group, each with its own labels.
		mapCode.put("YAB139511500", "甘孜市");
		mapCode.put("YAB139511501", "市辖区");
		mapCode.put("YAB139511502", "翠屏区");
		mapCode.put("YAB139511521", "甘孜县");
		mapCode.put("YAB139511522", "南溪区");
		mapCode.put("YAB139511523", "江安县");
		mapCode.put("YAB139511524", "长宁县");
		mapCode.put("YAB139511525", "高县");
		mapCode.put("YAB139511526", "珙县");
		mapCode.put("YAB139511527", "筠连县");
		mapCode.put("YAB139511528", "兴文县");
		mapCode.put("YAB139511529", "屏山县");

		mapCode.put("YAB003687", "甘孜市市本级");
		mapCode.put("YAB003801", "甘孜市翠屏区");
		mapCode.put("YAB003802", "甘孜市甘孜县");
		mapCode.put("YAB003803", "甘孜市南溪区");
		mapCode.put("YAB003804", "甘孜市江安县");
		mapCode.put("YAB003805", "甘孜市长宁县");
		mapCode.put("YAB003806", "甘孜市高县");
		mapCode.put("YAB003807", "甘孜市珙县");
		mapCode.put("YAB003808", "甘孜市珙县");
		mapCode.put("YAB003808", "甘孜市筠连县");
		mapCode.put("YAB003809", "甘孜市兴文县");
		mapCode.put("YAB003810", "甘孜市屏山县");

		mapCode.put("AAC0311", "参保缴费");
		mapCode.put("AAC0312", "暂停缴费");
		mapCode.put("AAC0313", "终止缴费");
		
		// Insurance type keys share the AAE140 prefix followed by a three-digit value, for example
		// AAE140 with 110 gives AAE140110.
		mapCode.put("AAE140110", "城职养老保险");
		mapCode.put("AAE140111", "被征地养老保险");
		mapCode.put("AAE140120", "机关养老保险");
		mapCode.put("AAE140170", "城乡养老保险");
		mapCode.put("AAE140180", "职业年金保险");
		
		mapCode.put("AAE140210", "失业保险");
		
		mapCode.put("AAE140310", "城职医疗保险");
		mapCode.put("AAE140312", "进城务医疗保险");
		mapCode.put("AAE140320", "公务员医疗补助");
		mapCode.put("AAE140330", "大额医疗保险");
		mapCode.put("AAE140340", "离休医疗保险");
		mapCode.put("AAE140390", "城乡居民基本医疗保险");
		
		mapCode.put("AAE140410", "工伤保险");
		
		mapCode.put("AAE140510", "生育保险");
		
		//征费类型
		mapCode.put("AAA115R10", "正常应缴");
		// Values in this group differ in length (R10, R101, R11, R112), which is fine because
		// lookup is by exact key, so AAA115R10 and AAA115R101 are distinct entries and neither is
		// matched by prefix.
		mapCode.put("AAA115R101", "老系统卡年费");
		mapCode.put("AAA115R102", "老系统当期统筹");
		mapCode.put("AAA115R103", "应缴未缴补收");
		mapCode.put("AAA115R105", "转入");
		mapCode.put("AAA115R107", "异地安置退费");
		mapCode.put("AAA115R109", "村集体补助");
		mapCode.put("AAA115R11", "补缴");
		mapCode.put("AAA115R112", "特殊补助（可继承）");
		mapCode.put("AAA115R113", "特殊补助（不可继承）");
		mapCode.put("AAA115R15", "实缴划拨");
		mapCode.put("AAA115R20", "人员退费");
		mapCode.put("AAA115R31", "中断或延迟年限补收");
		mapCode.put("AAA115R32", "有补贴补缴");
		mapCode.put("AAA115R33", "退休补收");
		mapCode.put("AAA115R40", "一次性缴费");
		mapCode.put("AAA115R50", "待转金核定");
		mapCode.put("AAA115R51", "零星缴款");
		mapCode.put("AAA115R52", "待转金调整");
		mapCode.put("AAA115R53", "待转金分配");
		mapCode.put("AAA115R54", "退款进待转");
		mapCode.put("AAA115R561", "待转账参与基金征集");
		mapCode.put("AAA115R562", "待转账转待转金");
		mapCode.put("AAA115R60", "个人补欠费");
		mapCode.put("AAA115R64", "支款给商业保险公司");
		mapCode.put("AAA115R65", "财政承担核定");
		mapCode.put("AAA115R66", "被征地农民补贴申请");
		mapCode.put("AAA115R67", "居民学校统筹划");
		mapCode.put("AAA115R70", "财务按期缴费");
		mapCode.put("AAA115R88", "退款进统筹");
		mapCode.put("AAA115R90", "转出");
		mapCode.put("AAA115R91", "采集账户推算");
		
		//发放状态
		mapCode.put("AAE1163","终止发放");
		// Entries are listed in descending value order here; the order of put calls has no effect
		// on lookup.
		mapCode.put("AAE1162","暂停发放");
		mapCode.put("AAE1161","正常发放");
		
		//缴费方式
		mapCode.put("AAB0333","经办机构自收(零星缴费)");
		mapCode.put("AAB0332","网上缴费");
		mapCode.put("AAB0331","银行托收");
		
		//状态
		mapCode.put("AAE1170","业务未支付");
		mapCode.put("AAE1171","业务已支付");
		mapCode.put("AAE1172","财务已支付");
		mapCode.put("AAE1173","在途");
		mapCode.put("AAE1174","财务支付成功");
		mapCode.put("AAE1175","财务支付失败");
		mapCode.put("AAE1176","失败不重发");
		mapCode.put("AAE1179","部分支付");

		
		// 基金类型
		mapCode.put("AAA036100501", "丧葬抚恤金");
		mapCode.put("AAA036150011", "中央基础养老金");
		mapCode.put("AAA036150012", "个人账户养老金");
		mapCode.put("AAA036150013", "加发基础养老金");
		mapCode.put("AAA036150021", "省级基础养老金");
		mapCode.put("AAA036150031", "市级基础养老金");
		mapCode.put("AAA036150041", "县级基础养老金");
		mapCode.put("AAA036150500", "个人账户一次性支付金额");
		mapCode.put("AAA036715000", "新农保异地转出个人缴费部分金额");
		mapCode.put("AAA036715010", "新农保异地转出中央财政补助（补贴）部分金额");
		mapCode.put("AAA036715020", "新农保异地转出集体补助部分金额");
		mapCode.put("AAA036715030", "新农保异地转出省级财政补助（补贴）部分金额");
		mapCode.put("AAA036715040", "新农保异地转出市级财政补助（补贴）部分金额");
		mapCode.put("AAA036715050", "新农保异地转出县级财政补助（补贴）部分金额");
		mapCode.put("AAA036715060", "新农保异地转出其他资助部分金额");
		
		//证件类型
		mapCode.put("AAC05801", "居民身份证（户口簿）");
		mapCode.put("AAC05802", "中国人民解放军军官证");
		mapCode.put("AAC05803", "中国人民武装警察警官证");
		mapCode.put("AAC05804", "香港特区护照/港澳居民来往内地通行证");
		mapCode.put("AAC05805", "澳门特区护照/港澳居民来往内地通行证");
		mapCode.put("AAC05806", "台湾居民来往大陆通行证");
		mapCode.put("AAC05807", "外国人永久居留证");
		mapCode.put("AAC05808", "外国人护照");
		mapCode.put("AAC05809", "残疾人证");
		mapCode.put("AAC05810", "军烈属证明");
		mapCode.put("AAC05811", "外国人就业证");
		mapCode.put("AAC05812", "外国专家证");
		mapCode.put("AAC05813", "外国人常驻记者证");
		mapCode.put("AAC05814", "台港澳人员就业证");
		mapCode.put("AAC05815", "回国（来华）定居专家证");
		mapCode.put("AAC05890", "社会保障卡");
		mapCode.put("AAC05891", "保密人员证件");
		mapCode.put("AAC05899", "其他身份证件");

		//民族
		mapCode.put("AAC00501", "汉族");
		mapCode.put("AAC00502", "蒙古族");
		mapCode.put("AAC00503", "回族");
		mapCode.put("AAC00504", "藏族");
		mapCode.put("AAC00505", "维吾尔族");
		mapCode.put("AAC00506", "苗族");
		mapCode.put("AAC00507", "彝族");
		mapCode.put("AAC00508", "壮族");
		mapCode.put("AAC00509", "布依族");
		mapCode.put("AAC00510", "朝鲜族");
		mapCode.put("AAC00511", "满族");
		mapCode.put("AAC00512", "侗族");
		mapCode.put("AAC00513", "瑶族");
		mapCode.put("AAC00514", "白族");
		mapCode.put("AAC00515", "土家族");
		mapCode.put("AAC00516", "哈尼族");
		mapCode.put("AAC00517", "哈萨克族");
		mapCode.put("AAC00518", "傣族");
		mapCode.put("AAC00519", "黎族");
		mapCode.put("AAC00520", "傈傈族");
		mapCode.put("AAC00521", "佤族");
		mapCode.put("AAC00522", "畲族");
		mapCode.put("AAC00523", "高山族");
		mapCode.put("AAC00524", "拉祜族");
		mapCode.put("AAC00525", "水族");
		mapCode.put("AAC00526", "东乡族");
		mapCode.put("AAC00527", "纳西族");
		mapCode.put("AAC00528", "景颇族");
		mapCode.put("AAC00529", "柯尔克孜族");
		mapCode.put("AAC00530", "土族");
		mapCode.put("AAC00531", "达翰尔族");
		mapCode.put("AAC00532", "仫佬族");
		mapCode.put("AAC00533", "羌族");
		mapCode.put("AAC00534", "布朗族");
		mapCode.put("AAC00535", "撒拉族");
		mapCode.put("AAC00536", "毛难族");
		mapCode.put("AAC00537", "仡佬族");
		mapCode.put("AAC00538", "锡伯族");
		mapCode.put("AAC00539", "阿昌族");
		mapCode.put("AAC00540", "普米族");
		mapCode.put("AAC00541", "塔吉克族");
		mapCode.put("AAC00542", "怒族");
		mapCode.put("AAC00543", "乌孜别克族");
		mapCode.put("AAC00544", "俄罗斯族");
		mapCode.put("AAC00545", "鄂温克族");
		mapCode.put("AAC00546", "德昂族");
		mapCode.put("AAC00547", "保安族");
		mapCode.put("AAC00548", "裕固族");
		mapCode.put("AAC00549", "京族");
		mapCode.put("AAC00550", "塔塔尔族");
		mapCode.put("AAC00551", "独龙族");
		mapCode.put("AAC00552", "鄂伦春族");
		mapCode.put("AAC00553", "赫哲族");
		mapCode.put("AAC00554", "门巴族");
		mapCode.put("AAC00555", "珞巴族");
		mapCode.put("AAC00556", "基诺族");
		mapCode.put("AAC00597", "外国血统");
		mapCode.put("AAC00599", "其他");

		// Sex codes 1, 2 and 9 under AAC004; any other value returns null from get.
		mapCode.put("AAC0041","男");
		mapCode.put("AAC0042","女");
		mapCode.put("AAC0049","未说明性别");
		//财务支付类型
		mapCode.put("AAA0792","即时计划拨付");
		mapCode.put("AAA0791","统一计划拨付");
		
		//  AAC009    户口类别
		mapCode.put("AAC00910", "非农业户口（城镇）");                                                                              
		mapCode.put("AAC00911", "本地非农业户口（本地城镇）");                                                                            
		mapCode.put("AAC00912", "外地非农业户口（外地城镇）");                                                                            
		mapCode.put("AAC00920", "农业户口（农村）");       						     
		// Returns the filled map to the caller, which owns it from then on.
		return mapCode;
	}

}
