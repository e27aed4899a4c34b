package android.race.ayx.tools;

/**
 * 比赛主体（MainGame）的标记接口。
 */
public interface Father {
}
