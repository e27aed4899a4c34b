/*
 * Holds one car's position, stats, effect timers and item slots. CarFactory calls logic() for
 * timers and speed, then move() for position, and it resolves collisions and items between the
 * two. The player is steered through goLeft, goRight and middle. Computer cars steer toward
 * targetX in aiDrive and move, hand items they see to CarAI, and fire items through useProp.
 * Damage of every kind ends in diaoXie, which in battle mode can mark a car destroyed, freezing it
 * for the rest of the race.
 */
package android.race.ayx.car;

import android.race.ayx.data.CarData;
import android.race.ayx.game.Facilities;
import android.race.ayx.game.GameTrack;
import android.race.ayx.game.MainGame;
import android.race.ayx.game.Propertys;
import android.race.mobile.main.MainCanvas;

import java.util.Random;

/**
 * 一名武将的战车。z 为沿赛道的距离（跨圈递增），x 为横向位置（0 为路中央）。
 * 玩家一方（type 1）的数值取自 CarState，电脑车取自 CarData；电脑车自己驾驶并用 CarAI 拾取道具。
 */
public class Cars {
	public int z, x;
	public boolean bChong;
	public boolean bHunluan;
	public int baoXiangLoop;
	public boolean breaking;
	public int daoJiLoop;
	public int drawX;
	public int drawY;
	public String icon_name;
	/**
	 * 8 means no slot is selected, and Props.castProps rejects any index outside 0..2.
	 */
	public int nPropIndex = 8;
	public int offy;
	/**
	 * Item types per slot, where 0 is an empty slot.
	 */
	public int[] propsBuffer = new int[3];
	public boolean shache;
	public int speed;
	public int type;
	// 被击毁（只在战役模式）
	public boolean destroyed;
	// 完成规定圈数的名次，0 为未完成；place 为当前名次
	public int finishOrder, place;

	CarFactory cf;
	MainCanvas mc;
	CarAI ai;
	Random r = new Random();
	boolean isPlayer, left, right, visible;
	int id, atk, hp, maxHp, maxSpeed, scale;
	// 各种效果的剩余帧数
	int jiaSuTime, wudiTime, huixieFx, bombFx, hunluanTime, breakTime, chongTime, brakeTime, hitCd, useCd;
	int steer, pushX, targetX, laneLoop, aiRate;
	Propertys aiSeen;

	/**
	 * Cars may leave the road by 120 on either side, where logic() caps speed at 60%.
	 */
	static final int STEER_MIN = 12, STEER_MAX = 24, X_MAX = GameTrack.ROAD_W + 120;

	public Cars(CarFactory cf, int id, int type, boolean isPlayer, int z, int x) {
		this.cf = cf;
		this.mc = cf.mc;
		this.id = id;
		this.type = type;
		this.isPlayer = isPlayer;
		this.z = z;
		this.x = x;
		offy = x;
		targetX = x;
		icon_name = "/car/icon" + id + ".png";
		int spd;
		if (type == 1) {
			CarState cs = mc.carShopAndSelect.carState[id];
			atk = cs.getATK();
			maxHp = cs.getHP();
			spd = cs.getSpeed();
		} else {
			atk = CarData.PLAYER_VALUE[id][0];
			maxHp = CarData.PLAYER_VALUE[id][1];
			spd = CarData.speedMax[id];
		}
		hp = maxHp;
		// Example: a speed stat of 100 gives 30 per frame, and a stat of 20 gives 6, which is
		// raised to the floor of 8.
		maxSpeed = Math.max(8, spd * CarFactory.SPEED_K / 100);
		if (!isPlayer) {
			ai = new CarAI(cf.track);
			ai.car = this;
			ai.r = new Random();
			ai.setMc(mc);
			// A computer car runs at 88–97% of its top speed.
			aiRate = 88 + r.nextInt(10);
		}
	}

	public int getId() {
		return id;
	}

	public int getATK() {
		return atk;
	}

	public void setATK(int atk) {
		this.atk = atk;
	}

	public int getHP() {
		return hp;
	}

	public void setHP(int hp) {
		this.hp = hp;
	}

	public int getMAXHP() {
		return maxHp;
	}

	public void setMAXHP(int hp) {
		maxHp = hp;
	}

	public int getCarX() {
		return drawX;
	}

	/** 每帧：效果计时、加减速、刹车，电脑车还要自己选道 */
	void logic() {
		// The explosion counter keeps running after destruction so that paint() can finish the
		// blast.
		if (bombFx > 0) {
			bombFx--;
		}
		if (destroyed) {
			speed = 0;
			return;
		}
		if (jiaSuTime > 0) jiaSuTime--;
		if (wudiTime > 0) wudiTime--;
		if (huixieFx > 0) huixieFx--;
		if (hunluanTime > 0) hunluanTime--;
		if (breakTime > 0) breakTime--;
		if (chongTime > 0) chongTime--;
		if (hitCd > 0) hitCd--;
		if (useCd > 0) useCd--;
		bHunluan = hunluanTime > 0;
		breaking = breakTime > 0;
		bChong = chongTime > 0;
		int top = maxSpeed;
		if (jiaSuTime > 0) {
			top = top * 3 / 2;
		}
		if (breaking) {
			top = top * 3 / 10;
		}
		if (Math.abs(x) > GameTrack.ROAD_W) {
			top = top * 3 / 5;
		}
		if (!isPlayer) {
			// 离玩家太远时稍稍放慢或追赶
			int d = z - cf.player.z;
			// Example: maxSpeed 30, aiRate 90 and 2000 ahead of the player gives 30*82/100 = 24.
			top = top * (aiRate + (d > 1500 ? -8 : d < -1500 ? 8 : 0)) / 100;
		}
		if (shache) {
			// 刹车持续 24 帧，减到最高速的 1/5 为止，之后清掉 shache
			if (brakeTime <= 0) {
				brakeTime = 24;
			}
			// Each braking frame removes maxSpeed/15, at least 1, down to a floor of maxSpeed/5.
			speed = Math.max(maxSpeed / 5, speed - Math.max(1, maxSpeed / 15));
			if (--brakeTime == 0) {
				shache = false;
			}
		} else if (speed < top) {
			// The car speeds up slowly, by maxSpeed/40 a frame, and slows down faster, by
			// maxSpeed/12 a frame, when top drops.
			speed = Math.min(top, speed + Math.max(1, maxSpeed / 40));
		} else if (speed > top) {
			speed = Math.max(top, speed - Math.max(1, maxSpeed / 12));
		}
		if (!isPlayer) {
			aiDrive();
		}
	}

	/** 电脑车：随机换道，看见道具时交给 CarAI 决定去拿还是躲开 */
	void aiDrive() {
		// A new lane decision comes every 40–119 frames, and only one in three picks a new targetX
		// inside the road less 80.
		if (--laneLoop <= 0) {
			laneLoop = 40 + r.nextInt(80);
			if (r.nextInt(3) == 0) {
				targetX = r.nextInt(2 * (GameTrack.ROAD_W - 80)) - (GameTrack.ROAD_W - 80);
			}
		}
		Propertys p = get_nearBy(mc.game.game.facilities);
		// aiSeen makes CarAI decide once per item rather than every frame.
		if (p != null && p != aiSeen) {
			aiSeen = p;
			ai.getProp();
		}
	}

	/** 沿赛道前进并横向移动 */
	void move() {
		if (destroyed) {
			return;
		}
		z += speed;
		if (bChong) {
			x += pushX;
		} else if (!isPlayer && !breaking) {
			int step = 8;
			// A computer car moves at most 8 sideways per frame toward targetX, except while a
			// bump pushes it or while braking.
			x += Math.max(-step, Math.min(step, targetX - x));
		}
		if (bHunluan && !isPlayer) {
			x += r.nextInt(17) - 8;
		}
		clampX();
	}

	void clampX() {
		x = Math.max(-X_MAX, Math.min(X_MAX, x));
		offy = x;
	}

	public void goLeft() {
		turn(-1);
	}

	public void goRight() {
		turn(1);
	}

	/** 转向：换方向时从 STEER_MIN 重新加速，同向每次 +3 直到 STEER_MAX */
	private void turn(int dir) {
		// Reversing direction resets steer, so turning ramps 12, 15, 18, 21 and then stays at 24.
		if (dir < 0 ? !left : !right) {
			steer = 0;
		}
		left = dir < 0;
		right = dir > 0;
		steer = steer == 0 ? STEER_MIN : Math.min(STEER_MAX, steer + 3);
		x += dir * steer;
		clampX();
	}

	public void setLeft(boolean b) {
		left = b;
	}

	public void setRight(boolean b) {
		right = b;
	}

	/** 松开方向：车头回正 */
	public void middle() {
		steer = 0;
	}

	/** 弯道把车甩向外侧 */
	public void goLeftAndRight(int dx, GameTrack t) {
		if (destroyed) {
			return;
		}
		x += dx;
		clampX();
	}

	/** 前方（HIT_Z 之内也算）最近的道具，看不到为 null */
	public Propertys get_nearBy(Facilities f) {
		Propertys best = null;
		// Items count from up to HIT_Z behind to under 900 ahead. The smallest d wins, so an item
		// just passed but still within HIT_Z beats one ahead.
		int bd = 900;
		for (int i = 0; i < f.props.size(); i++) {
			Propertys p = f.props.elementAt(i);
			int d = cf.dz(p.z, z);
			if (p.alive && d > -Facilities.HIT_Z && d < bd) {
				best = p;
				bd = d;
			}
		}
		return best;
	}

	public void go_to_pro(Propertys p) {
		targetX = Math.max(-GameTrack.ROAD_W + 40, Math.min(GameTrack.ROAD_W - 40, p.x));
		laneLoop = 60;
	}

	/** 躲开有害的东西：回到路中央，障碍就在中央时绕到旁边 */
	public void go_center(Propertys p) {
		// If the obstacle sits more than gap from the centre line, the car heads for the centre.
		// Otherwise it sidesteps by gap to the side away from it.
		int gap = 2 * Facilities.HIT_X + 60;
		if (Math.abs(p.x) > gap) {
			targetX = 0;
		} else {
			targetX = p.x > 0 || (p.x == 0 && x < 0) ? p.x - gap : p.x + gap;
		}
		laneLoop = 60;
	}

	public void setJiaSu() {
		jiaSuTime = Math.max(jiaSuTime, 60);
		speed += maxSpeed / 4;
	}

	public void setWudi() {
		wudiTime = Math.max(wudiTime, 100);
	}

	public void setHuixie() {
		huixieFx = 20;
	}

	public void huiXie(int n) {
		if (destroyed) {
			return;
		}
		hp = Math.min(maxHp, hp + n);
	}

	/** 轰炸效果画在目标身上 */
	public void setBombing(Cars target) {
		if (target != null) {
			target.bombFx = 20;
		}
	}

	/**
	 * 对 target 造成 dmg 点伤害。a 为伤害来源：-1 付费轰炸，0 撞击/路障，2 火箭，3 落雷。
	 * 无敌时无效；战役模式下 HP 降到 0 即被击毁，竞速模式下最少剩 1。
	 */
	public void diaoXie(MainCanvas mc, Cars target, int dmg, int a, Cars from) {
		if (target == null || target.destroyed || target.wudiTime > 0) {
			return;
		}
		// A sourced hit (a ≠ 0) from a type 1 car is raised by half under bHuangzhong, so 10
		// becomes 15. Such hits also force at least 12 frames of braking.
		if (a != 0 && from != null && from.type == 1 && cf.bHuangzhong) {
			dmg = dmg * 3 / 2;
		}
		if (a != 0) {
			target.breakTime = Math.max(target.breakTime, 12);
			target.breaking = true;
		}
		target.hp -= dmg;
		if (target.hp <= 0) {
			if (cf.raceType == MainGame.BATTLE) {
				target.hp = 0;
				target.destroyed = true;
				target.speed = 0;
				target.bombFx = 20;
				// A destroyed car loses its held items, so it can no longer fire them.
				target.propsBuffer[0] = target.propsBuffer[1] = target.propsBuffer[2] = 0;
				cf.record(3, target.type, target.icon_name, 7, -1);
			} else {
				target.hp = 1;
			}
		}
	}

	/** 用掉一个道具：1 加速，2 火箭，3 落雷，4 回血，5 护盾 */
	void useItem(int t, Cars target) {
		switch (t) {
		case 1:
			jiaSuTime = Math.max(jiaSuTime, 40);
			speed += maxSpeed / 5;
			break;
		case 2:
			if (target != null) {
				setBombing(target);
			}
			// Rockets deal 3×atk and lightning 2×atk. A null target is absorbed by diaoXie.
			diaoXie(mc, target, atk * 3, 2, this);
			break;
		case 3:
			if (target != null && target.wudiTime == 0) {
				target.hunluanTime = 60;
				target.bHunluan = true;
				target.bombFx = 12;
			}
			diaoXie(mc, target, atk * 2, 3, this);
			break;
		case 4:
			setHuixie();
			huiXie(maxHp * 3 / 10);
			break;
		case 5:
			wudiTime = Math.max(wudiTime, 60);
			break;
		}
		// Lets the player know when an opponent fires at them.
		if ((t == 2 || t == 3) && target != null && target == cf.player) {
			cf.record(3, type, icon_name, 4, t);
		}
	}

	/** 电脑车用道具：隔一段时间挑一个合适的时机用掉手里的一个道具 */
	public void useProp(MainCanvas mc, Cars self, Cars target) {
		if (destroyed || useCd > 0) {
			return;
		}
		// The first slot whose condition holds is used, and useCd then blocks further use for 40
		// frames.
		for (int i = 0; i < propsBuffer.length; i++) {
			int t = propsBuffer[i];
			boolean go = false;
			switch (t) {
			case 1:
				go = jiaSuTime == 0 && (target == null || target.z >= z);
				break;
			case 2:
			case 3:
				if (target != null) {
					int d = cf.dz(target.z, z);
					go = d > -100 && d < 900;
				}
				break;
			case 4:
				// Healing is used below 60% HP, or at any time in a speed race, where HP cannot
				// drop below 1.
				go = hp < maxHp * 6 / 10 || cf.raceType == MainGame.SPEED;
				break;
			case 5:
				go = target != null && Math.abs(cf.dz(target.z, z)) < 300;
				break;
			}
			if (go) {
				propsBuffer[i] = 0;
				useItem(t, target);
				useCd = 40;
				return;
			}
		}
	}

	/** 拾到道具：放进第一个空格，已满时不拾 */
	boolean pick(int t) {
		for (int i = 0; i < propsBuffer.length; i++) {
			if (propsBuffer[i] == 0) {
				propsBuffer[i] = t;
				// daoJiLoop counts the items picked up, and getGold pays 10 for each.
				daoJiLoop++;
				return true;
			}
		}
		return false;
	}

	/** 比赛金币：名次 + 道具数 + （战役）剩余血量 */
	public int getGold() {
		// Example: place 2, three items and 60 of 100 HP in battle gives 60 + 30 + 30 = 120.
		int g = place <= 1 ? 100 : place == 2 ? 60 : place == 3 ? 40 : 20;
		g += daoJiLoop * 10;
		if (cf.raceType == MainGame.BATTLE && maxHp > 0) {
			g += 50 * hp / maxHp;
		}
		return g;
	}
}
