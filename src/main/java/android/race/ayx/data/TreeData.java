/*
 * Per-level scenery tables, all indexed by the same map number 0..7. Colours are 0xRRGGBB values,
 * and adding a level means extending all three arrays in step.
 */
package android.race.ayx.data;

/**
 * 各关（0..7）的景色：天空/地面颜色，以及远景、近景两层背景图。
 */
public class TreeData {
	public static int[][] trackColor = { { 0x87c8f0, 0x4caf50 }, { 0x9bd0f0, 0x2e8b3a },
			{ 0xf0c890, 0x8a9a3a }, { 0xf4e4b0, 0xd0b070 }, { 0xc8d8e8, 0xe4ecf4 },
			{ 0xe08850, 0x5a7a30 }, { 0x8090b0, 0x607048 }, { 0x203050, 0x304828 } };
	public static String[] title_name_level = { "/bg/level0.png", "/bg/level1.png", "/bg/level2.png",
			"/bg/level3.png", "/bg/level4.png", "/bg/level5.png", "/bg/level6.png", "/bg/level7.png" };
	public static String[] title_name_feng = { "/bg/feng0.png", "/bg/feng1.png", "/bg/feng2.png",
			"/bg/feng3.png", "/bg/feng4.png", "/bg/feng5.png", "/bg/feng6.png", "/bg/feng7.png" };
}
