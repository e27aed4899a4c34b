/*
 * Builds every car of one race and drives them frame by frame. The constructor lines up the
 * player's side, adds three opponents a little ahead, loads the sprites and computes the first
 * ranking. The per-frame entry points are logic() for timers and bumps, moveCar() for advancing
 * and projecting, hitPro() for items on the road, endTrack() for lap finishes and the single
 * switch to END, and paint(). Every along-track comparison goes through dz(), which wraps by the
 * track length, so cars on different laps compare by their nearest gap.
 */
package android.race.ayx.car;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.race.ayx.UI.Game;
import android.race.ayx.data.CarData;
import android.race.ayx.game.Facilities;
import android.race.ayx.game.GameTrack;
import android.race.ayx.game.MainGame;
import android.race.ayx.game.Propertys;
import android.race.ayx.scene.ResManager;
import android.race.ayx.tools.Tools;
import android.race.mobile.main.MainCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * 一场比赛的所有车。竞速：玩家对 3 名电脑对手；战役：玩家和两名队友（type 1）对 3 名敌将（type 2）。
 */
public class CarFactory {
	// 规定圈数：竞速、战役
	public static final int[] LAPS = { 3, 6 };
	// 速度属性换算成每帧前进的距离（百分比）
	static final int SPEED_K = 30;
	// 付费轰炸能打到的范围：身后 AROUND 到身前 SIGHT
	static final int AROUND = 200, SIGHT = 2000, NEAR = 1200;
	// 各关的敌将（与玩家出战的武将重复时换成别人）
	static final int[][] ENEMY = { { 8, 12, 11 }, { 9, 14, 10 }, { 10, 13, 11 }, { 13, 10, 9 },
			{ 10, 9, 13 }, { 10, 13, 14 }, { 12, 11, 7 }, { 13, 10, 9 } };

	/**
	 * Read by Cars.diaoXie: damage from a type 1 car that is not a collision is raised by half.
	 * Cleared by the constructor.
	 */
	public boolean bHuangzhong;
	/**
	 * While set, type 1 cars ignore harmful items in hitPro. It is static, so it is shared across
	 * factories and reset by each new constructor.
	 */
	public static boolean bZhaoyun;
	public Cars[] cars;
	MainCanvas mc;
	GameTrack track;
	int raceType;
	Cars player;
	/**
	 * Latches once the race has ended, so endTrack never switches state twice.
	 */
	boolean ended;
	int finishCount;
	/**
	 * Car sprites: 0 player, 1 teammate, 2 opponent.
	 */
	Bitmap[] img = new Bitmap[3];
	Bitmap boom, shield, heal, dizzy, fire;
	/**
	 * Reused destination rectangle for sprite(), so no object is allocated per draw.
	 */
	Rect dst = new Rect();

	public CarFactory(MainCanvas mc, GameTrack t, int raceType, int id) {
		this(mc, t, raceType, new int[] { id });
	}

	public CarFactory(MainCanvas mc, GameTrack t, int raceType, int[] ids) {
		this.mc = mc;
		this.track = t;
		this.raceType = raceType;
		bHuangzhong = false;
		bZhaoyun = false;
		int n = ids.length;
		// The player's side takes indices 0..n-1 and the three opponents take n..n+2, and cars[0]
		// is always the player.
		cars = new Cars[n + 3];
		// 我方并排在起跑线，敌方在前面一点
		int[] fx = n == 1 ? new int[] { 0 } : new int[] { 0, -250, 250 };
		for (int i = 0; i < n; i++) {
			cars[i] = new Cars(this, ids[i], 1, i == 0, 0, fx[i]);
		}
		player = cars[0];
		// Opponent start z: battle 300, 300, 450, speed race 60, 60, 160, all ahead of the player
		// side at z 0.
		int[] ez = raceType == MainGame.BATTLE ? new int[] { 300, 300, 450 } : new int[] { 60, 60, 160 };
		int[] ex = { -220, 220, 0 };
		// Clamps Game.mapstate to 0..7 so that a row of ENEMY always exists.
		int[] e = ENEMY[Math.max(0, Math.min(7, Game.mapstate))];
		// An id already taken is replaced by counting down from 16. Example: if the player uses 8
		// and the row is {8,12,11}, the first opponent becomes 16, and a later clash would take
		// 15.
		int spare = 16;
		for (int i = 0; i < 3; i++) {
			int id = e[i];
			while (used(id, n + i)) {
				id = spare--;
			}
			cars[n + i] = new Cars(this, id, 2, false, ez[i], ex[i]);
		}
		String[] name = { "/car/player.png", "/car/friend.png", "/car/enemy.png" };
		for (int i = 0; i < 3; i++) {
			img[i] = load(name[i]);
		}
		boom = load("/car/fx_boom.png");
		shield = load("/car/fx_shield.png");
		heal = load("/car/fx_heal.png");
		dizzy = load("/car/fx_dizzy.png");
		fire = load("/car/fx_speed.png");
		// Sets place for every car before the first frame, so the HUD has a rank right away.
		rank();
	}

	private boolean used(int id, int count) {
		for (int i = 0; i < count; i++) {
			if (cars[i].id == id) {
				return true;
			}
		}
		return false;
	}

	static Bitmap load(String path) {
		return BitmapFactory.decodeStream(ResManager.openFileStream(path));
	}

	public void setMC(MainCanvas mc) {
		this.mc = mc;
		for (int i = 0; i < cars.length; i++) {
			cars[i].mc = mc;
			if (cars[i].ai != null) {
				cars[i].ai.setMc(mc);
			}
		}
	}

	/** b 相对 a 在赛道上的距离（按圈取最近的那一个） */
	int dz(int a, int b) {
		// Java % keeps the sign of a-b, and the fold into (-len/2, len/2] picks the nearer
		// direction. Example: len 1000, a 1950, b 100 gives 1850 % 1000 = 850, which is over 500,
		// so the result is -150. If len is 0 or less, the raw difference is returned.
		int len = track.mapLength;
		int d = a - b;
		if (len > 0) {
			d %= len;
			if (d > len / 2) {
				d -= len;
			} else if (d < -len / 2) {
				d += len;
			}
		}
		return d;
	}

	void record(int a, int b, String icon, int c, int d) {
		mc.game.game.prop.set_Record(a, b, icon, c, d);
	}

	public Cars getPlayerCar() {
		return player;
	}

	public Vector getFriendlyCars() {
		Vector v = new Vector();
		for (int i = 0; i < cars.length; i++) {
			if (cars[i].type == 1) {
				v.addElement(cars[i]);
			}
		}
		return v;
	}

	public Vector getFriendlyCars_butMe(Cars me) {
		Vector v = new Vector();
		for (int i = 0; i < cars.length; i++) {
			if (cars[i].type == 1 && cars[i] != me && !cars[i].destroyed) {
				v.addElement(cars[i]);
			}
		}
		return v;
	}

	public Vector getEnemyCars() {
		Vector v = new Vector();
		for (int i = 0; i < cars.length; i++) {
			if (cars[i].type == 2 && !cars[i].destroyed) {
				v.addElement(cars[i]);
			}
		}
		return v;
	}

	/** c 的对手里离得最近、在 [-back, front] 范围内的一辆，没有为 null */
	private Cars nearest(Cars c, int back, int front) {
		// A positive d means the opponent is ahead of c. The strict < keeps the earlier index when
		// two distances tie.
		Cars best = null;
		int bd = Integer.MAX_VALUE;
		for (int i = 0; i < cars.length; i++) {
			Cars o = cars[i];
			if (o.type != c.type && !o.destroyed) {
				int d = dz(o.z, c.z);
				if (d >= -back && d <= front && Math.abs(d) < bd) {
					best = o;
					bd = Math.abs(d);
				}
			}
		}
		return best;
	}

	/** 付费轰炸的目标：身边或身前看得见的最近对手 */
	public Cars getNotTeamCars(Cars c) {
		return nearest(c, AROUND, SIGHT);
	}

	/** 前后 NEAR 之内最近的对手 */
	public Cars getNotTeamCars_nearBy(Cars c) {
		return nearest(c, NEAR, NEAR);
	}

	public boolean isEnemyAheadAndInSight() {
		return getNotTeamCars(player) != null;
	}

	public void stopAll() {
		for (int i = 0; i < cars.length; i++) {
			cars[i].left = false;
			cars[i].right = false;
			cars[i].steer = 0;
		}
	}

	/** 每帧：各车的计时与速度，车与车相撞 */
	public void logic() {
		for (int i = 0; i < cars.length; i++) {
			cars[i].logic();
		}
		for (int i = 0; i < cars.length; i++) {
			for (int j = i + 1; j < cars.length; j++) {
				Cars a = cars[i], b = cars[j];
				if (a.destroyed || b.destroyed) {
					continue;
				}
				// bChong lasts 6 frames after a bump, so the same pair cannot bump again every
				// frame while they still overlap.
				int d = dz(a.z, b.z);
				if (!a.bChong && !b.bChong && Math.abs(d) < 50 && Math.abs(a.x - b.x) < 130) {
					bump(a, b, d);
				}
			}
		}
	}

	/** 相撞：两车横向弹开，后面的车减速；战役中敌对双方互相掉血 */
	private void bump(Cars a, Cars b, int d) {
		// s is -1 when a is left of b, or on the same x with a behind, so a is pushed 12 left and
		// b 12 right. Otherwise the directions swap.
		int s = a.x < b.x || (a.x == b.x && d < 0) ? -1 : 1;
		a.pushX = 12 * s;
		b.pushX = -12 * s;
		a.chongTime = b.chongTime = 6;
		a.bChong = b.bChong = true;
		// d < 0 means a is behind b. The rear car keeps 70% of its speed, so 40 becomes 28.
		Cars back = d < 0 ? a : b;
		back.speed = back.speed * 7 / 10;
		if (raceType == MainGame.BATTLE && a.type != b.type) {
			// hitCd gives 10 frames between collision hits on the same car. Each side loses half
			// of the other's atk, at least 1.
			if (a.hitCd == 0) {
				a.diaoXie(mc, a, Math.max(1, b.atk / 2), 0, b);
				a.hitCd = 10;
			}
			if (b.hitCd == 0) {
				b.diaoXie(mc, b, Math.max(1, a.atk / 2), 0, a);
				b.hitCd = 10;
			}
		}
	}

	/** 前进，并按赛道投影算出屏幕位置 */
	public void moveCar(GameTrack t) {
		for (int i = 0; i < cars.length; i++) {
			cars[i].move();
			place(cars[i], t);
		}
	}

	/** 屏幕位置；投影为 null 时看不见（玩家自己总在屏幕下方中央） */
	private void place(Cars c, GameTrack t) {
		// The car is projected at the camera z plus its wrapped gap, so a car a lap ahead appears
		// at its nearest position. p holds screen x, screen y and a scale where 256 means full
		// size.
		int[] p = t.project(t.playerZ + dz(c.z, t.playerZ), c.x);
		if (p == null && c == player) {
			p = new int[] { 640, 650, 256 };
		}
		c.visible = p != null;
		if (p != null) {
			c.drawX = p[0];
			c.drawY = p[1];
			c.scale = p[2];
		}
	}

	/** 车与道具：有益的拾起（宝箱计数，其余放进道具栏），有害的减速、掉血或混乱 */
	public void hitPro(Facilities f, int raceType) {
		for (int i = 0; i < cars.length; i++) {
			Cars c = cars[i];
			if (c.destroyed) {
				continue;
			}
			for (int k = 0; k < f.props.size(); k++) {
				Propertys p = f.props.elementAt(k);
				// Only live items within HIT_Z along and HIT_X across the car count.
				if (!p.alive || Math.abs(dz(p.z, c.z)) >= Facilities.HIT_Z
						|| Math.abs(p.x - c.x) >= Facilities.HIT_X) {
					continue;
				}
				// A get_is_useful() value of 0 means helpful. Type 0 chests are only counted.
				// Other items are consumed only if pick() finds a free slot, so they stay on the
				// road when the bar is full.
				if (p.get_is_useful() == 0) {
					if (p.type == 0) {
						c.baoXiangLoop++;
						p.alive = false;
					} else if (c.pick(p.type)) {
						p.alive = false;
						if (c == player) {
							record(2, -1, c.icon_name, 6, p.type);
						}
					}
				} else {
					// A harmful item is used up even when the car ignores it because of a shield
					// or bZhaoyun.
					p.alive = false;
					if (c.wudiTime > 0 || (c.type == 1 && bZhaoyun)) {
						continue;
					}
					if (p.type == 6) {
						c.breakTime = 20;
						c.breaking = true;
						// Type 6 cuts speed to 30%, brakes for 20 frames and costs a tenth of
						// maxHp, at least 1.
						c.speed = c.speed * 3 / 10;
						c.diaoXie(mc, c, Math.max(1, c.maxHp / 10), 0, null);
					} else {
						c.hunluanTime = 60;
						c.bHunluan = true;
					}
				}
			}
		}
	}

	/**
	 * 计圈与终点。竞速：第一辆跑完规定圈数的车到达即结束；战役：敌将全灭、玩家被毁、
	 * 玩家或任何敌将跑完规定圈数时结束。结束时只切换一次 MainGame.END。
	 */
	public void endTrack(int length, long time) {
		if (ended || length <= 0) {
			return;
		}
		// goal is total distance. Example: 3 laps on a track 5000 long needs z ≥ 15000.
		int goal = LAPS[raceType] * length;
		// Each pass takes the unfinished car with the largest z past the goal, so cars crossing in
		// the same frame get finish orders by distance. Destroyed cars never get an order.
		while (true) {
			Cars f = null;
			for (int i = 0; i < cars.length; i++) {
				Cars c = cars[i];
				if (!c.destroyed && c.finishOrder == 0 && c.z >= goal && (f == null || c.z > f.z)) {
					f = c;
				}
			}
			if (f == null) {
				break;
			}
			f.finishOrder = ++finishCount;
		}
		rank();
		boolean end;
		if (raceType == MainGame.SPEED) {
			end = finishCount > 0;
		} else {
			end = player.destroyed || player.finishOrder > 0 || getEnemyCars().size() == 0;
			for (int i = 0; i < cars.length; i++) {
				end |= cars[i].type == 2 && cars[i].finishOrder > 0;
			}
		}
		if (end) {
			ended = true;
			mc.game.game.changeState(MainGame.END);
		}
	}

	/** 名次：跑完的按到达顺序，其余按跑过的距离，被毁的在最后 */
	void rank() {
		// place is 1 plus the number of cars that ahead() puts in front, which gives ties the same
		// place.
		for (int i = 0; i < cars.length; i++) {
			Cars c = cars[i];
			c.place = 1;
			for (int j = 0; j < cars.length; j++) {
				if (cars[j] != c && ahead(cars[j], c)) {
					c.place++;
				}
			}
		}
	}

	private boolean ahead(Cars o, Cars c) {
		// A destroyed car is always behind an intact one. Among finished cars a lower order is
		// ahead, any finished car beats an unfinished one, and otherwise the larger z wins.
		if (o.destroyed != c.destroyed) {
			return c.destroyed;
		}
		if (o.finishOrder > 0 || c.finishOrder > 0) {
			return o.finishOrder > 0 && (c.finishOrder == 0 || o.finishOrder < c.finishOrder);
		}
		return o.z > c.z;
	}

	/** 竞速：玩家第一个到达；战役：敌将全部被毁且玩家未被毁 */
	public boolean isVictory(int raceType) {
		if (raceType == MainGame.SPEED) {
			return player.finishOrder == 1;
		}
		return !player.destroyed && getEnemyCars().size() == 0;
	}

	/** 赢了比赛，且出战武将的武器已解锁未获得 */
	public boolean isGetEquip() {
		int id = player.id;
		// The id ≤ 14 check keeps the lookup within the ids for which a weapon can be won.
		return isVictory(raceType) && id <= 14 && MainCanvas.equip.equip_state[id] == 1;
	}

	/** 由远到近画车和效果；电脑车头上有名字，战役中还有血条 */
	public void paint(Graphics g, GameTrack t) {
		// Insertion sort on the wrapped gap to the camera, largest first, so nearer cars are drawn
		// over farther ones.
		Cars[] order = cars.clone();
		for (int i = 1; i < order.length; i++) {
			for (int j = i; j > 0 && dz(order[j].z, t.playerZ) > dz(order[j - 1].z, t.playerZ); j--) {
				Cars c = order[j];
				order[j] = order[j - 1];
				order[j - 1] = c;
			}
		}
		for (int i = 0; i < order.length; i++) {
			Cars c = order[i];
			// Recomputes the projection at paint time with the same track t used for drawing.
			place(c, t);
			// A destroyed car is drawn only while its explosion (bombFx) is still counting down.
			if (!c.visible || (c.destroyed && c.bombFx == 0)) {
				continue;
			}
			int s = c.scale, cx = c.drawX, by = c.drawY;
			if (!c.destroyed) {
				if (c.jiaSuTime > 0) {
					sprite(g, fire, cx, by + 30 * s / 256, s);
				}
				Bitmap b = c.isPlayer ? img[0] : c.type == 1 ? img[1] : img[2];
				sprite(g, b, cx, by, s);
				// top is the sprite's upper edge at this scale, the anchor for the effects and
				// labels above the car.
				int top = by - b.getHeight() * s / 256;
				if (c.wudiTime > 0) {
					sprite(g, shield, cx, by + 20 * s / 256, s);
				}
				if (c.huixieFx > 0) {
					sprite(g, heal, cx, top - c.huixieFx * 2, s);
				}
				if (c.bHunluan) {
					sprite(g, dizzy, cx, top, s);
				}
				// The label appears only once the car is drawn larger than a quarter of full size.
				if (!c.isPlayer && s > 64) {
					int w = 80 * s / 256;
					if (raceType == MainGame.BATTLE) {
						g.setColor(0x000000);
						g.fillRect(cx - w / 2, top - 12, w, 8);
						g.setColor(c.type == 1 ? 0x30c040 : 0xe03030);
						g.fillRect(cx - w / 2, top - 12, w * c.hp / Math.max(1, c.maxHp), 8);
					}
					Tools.drawStringMiddle(g, CarData.playe_use_name[c.id], cx, top - 40, 0, 0,
							c.type == 1 ? 0x80c0ff : 0xff6060, Math.max(14, 24 * s / 256));
				}
			}
			if (c.bombFx > 0) {
				// The explosion grows as bombFx falls. At 20 it is s*10/20, half size, and at 1 it
				// is 29/20 of s.
				sprite(g, boom, cx, by + 20 * s / 256, s * (30 - c.bombFx) / 20);
			}
		}
	}

	/** 按缩放画一张图，底边中点在 (cx, by) */
	private void sprite(Graphics g, Bitmap b, int cx, int by, int s) {
		int w = b.getWidth() * s / 256, h = b.getHeight() * s / 256;
		// The right edge is cx + w - w/2, so an odd width is kept exact.
		dst.set(cx - w / 2, by - h, cx + w - w / 2, by);
		g.getCanvas().drawBitmap(b, null, dst, null);
	}
}
