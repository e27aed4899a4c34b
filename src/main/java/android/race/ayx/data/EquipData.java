/*
 * Three parallel tables indexed by general id 0..16: the weapon name, the caption shown when it is
 * won, and the icon path. They must stay the same length and in the same order.
 * CarFactory.isGetEquip only awards ids up to 14.
 */
package android.race.ayx.data;

/**
 * 武将专属兵器，按武将 id 索引。
 */
public class EquipData {
	public static String[] equip_string = { "双股剑", "青龙偃月刀", "丈八蛇矛", "龙胆亮银枪", "虎头湛金枪", "宝雕弓",
			"白羽扇", "日月乾坤圈", "太平要术", "方天画戟", "倚天剑", "古锭刀", "象鼻刀", "狼顾剑", "闭月环", "铁枪",
			"铁锅" };
	// 获得兵器时图标下方的文字
	public static String[] equip_string2 = { "双股剑 攻血+5成", "青龙偃月刀 攻血+5成", "丈八蛇矛 攻血+5成",
			"龙胆亮银枪 攻血+5成", "虎头湛金枪 攻血+5成", "宝雕弓 攻血+5成", "白羽扇 攻血+5成", "日月乾坤圈 攻血+5成",
			"太平要术 攻血+5成", "方天画戟 攻血+5成", "倚天剑 攻血+5成", "古锭刀 攻血+5成", "象鼻刀 攻血+5成",
			"狼顾剑 攻血+5成", "闭月环 攻血+5成", "铁枪 攻血+5成", "铁锅 攻血+5成" };
	public static String[] equip_icon = { "/equip/w0.png", "/equip/w1.png", "/equip/w2.png",
			"/equip/w3.png", "/equip/w4.png", "/equip/w5.png", "/equip/w6.png", "/equip/w7.png",
			"/equip/w8.png", "/equip/w9.png", "/equip/w10.png", "/equip/w11.png", "/equip/w12.png",
			"/equip/w13.png", "/equip/w14.png", "/equip/w15.png", "/equip/w16.png" };
}
