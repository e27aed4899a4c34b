/*
 * Each update rewrites timePause as base plus the time elapsed since begin. pause freezes that
 * value, and restart carries the frozen value into base so counting resumes from it.
 */
package android.race.ayx.game;

/**
 * 比赛计时。timePause 为已跑的毫秒数（暂停期间不增加）。
 * MainGame 直接读取 timePause，故由 GameTrack.logic 每帧调用 update() 刷新；
 * pause 为 true 时（pause() 或 MainGame 进入 END 时直接置位）不再前进。
 */
public class Time {
	public boolean pause;
	public long timePause;
	// 本段计时的起点，及此前累计的时间
	private long begin, base;

	public Time() {
		begin = System.currentTimeMillis();
	}

	public void start() {
		base = 0;
		timePause = 0;
		begin = System.currentTimeMillis();
		pause = false;
	}

	public void pause() {
		update();
		pause = true;
	}

	public void restart() {
		if (pause) {
			base = timePause;
			begin = System.currentTimeMillis();
			pause = false;
		}
	}

	void update() {
		if (!pause) {
			timePause = base + System.currentTimeMillis() - begin;
		}
	}
}
