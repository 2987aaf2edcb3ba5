package unnamed;

/**
 * This is a class to implement different manners of interpolation. Basically
 * one giving a starting point, a destination point and duration or an initial
 * velocity an acceleration and a starting point.
 */
public final class Interpolator {

	private int mode;
	private float velocity;
	private float acceleration;
	private int start;
	private int end;
	private int duration;
	private long startTime;

	public static Interpolator createLinear(int start, int end, int timeMillis) {
		Interpolator result = new Interpolator(start, end, timeMillis);
		result.mode = 0;
		return result;
	}

	public static Interpolator createEased(int start, int end, int timeMillis) {
		Interpolator interpolator = new Interpolator(start, end, timeMillis);
		interpolator.mode = 1;
		return interpolator;
	}

	public static Interpolator createAccelerated(int start, float speed,
			float speedLoss) {
		Interpolator interpolator = new Interpolator(start, speed, speedLoss);
		interpolator.mode = 2;
		return interpolator;
	}

	public final void start() {
		startTime = System.currentTimeMillis();
	}

	public final boolean isFinished() {
		// Without a prior call to start, startTime is 0, so any positive duration counts as
		// already finished.
		if (System.currentTimeMillis() > startTime + duration) {
			return true;
		}
		return false;
	}

	public final int getValue() {
		if (mode == 1) {
			/*
			 * This is the eased mode.
			 */
			if (isFinished()) {
				return end;
			} else {
				float totalTime = duration;
				float passed = (int) (System.currentTimeMillis() - startTime);
				passed = Math.min(passed, totalTime);

				int diff = Math.abs(end - start);
				// Each half of the duration covers half the distance. k is chosen so that
				// k*(d/2)^2 equals the full span; for d=1000 and a span of 100, k=0.0004, giving
				// 50 at 500 ms.
				float k = diff / ((totalTime / 2.0F) * (totalTime / 2.0F));

				if (start < end) {
					if (passed > totalTime / 2.0F) {
						return start
								+ (int) (k * (-totalTime / 2.0F * (totalTime / 2.0F)
										+ totalTime * passed - (passed * passed) / 2.0F));

					} else {
						return start + (int) (k * passed * passed / 2.0F);
					}
				} else {
					// For a falling range, time is mirrored and the curve is measured up from end,
					// which gives the same shape reversed.
					passed = totalTime - passed;
					if (passed > totalTime / 2.0F) {
						return end
								+ (int) (k * (-totalTime / 2.0F * (totalTime / 2.0F)
										+ totalTime * passed - (passed * passed) / 2.0F));
					} else {
						return end + (int) (k * passed * passed / 2.0F);
					}
				}
			}
		} else if (mode == 2) {
			/*
			 * This is the accelerated mode.
			 */
			int passed = (int) Math.min(System.currentTimeMillis() - startTime, duration);
			// Distance is v*t - a*t^2/2, applied in the sign of velocity. Time stops at the
			// duration, where the speed is spent, so the value stays at the stopping point.
			int difference = (int) (Math.abs(velocity) * passed - acceleration
					* ((float) passed * passed / 2.0F));
			if (velocity < 0) {
				difference = -difference;
			}
			return start + difference;
		} else {
			/*
			 * This is the lin mode.
			 */
			if (isFinished()) {
				return end;
			}
			float totalTime = duration;
			float passed = (int) (System.currentTimeMillis() - startTime);
			int difference = end - start;
			int result = (int) (start + (passed / totalTime) * difference);
			// Clamped on the side of end, because passed can go beyond the duration.
			if (end < start) {
				result = Math.max(end, result);
			} else {
				result = Math.min(end, result);
			}
			return result;
		}
	}

	private Interpolator(int start, int end, int duration) {
		super();
		this.start = start;
		this.end = end;
		this.duration = duration;
	}

	private Interpolator(int start, float velocity, float acceleration) {
		this.start = start;
		this.velocity = velocity;
		this.acceleration = acceleration;
		// The duration is the time at which speed reaches zero, |v|/a; for v=0.5 and a=0.001 that
		// is 500 ms. An acceleration of 0 makes the float division infinite, so the cast gives
		// Integer.MAX_VALUE.
		duration = (int) (Math.abs(this.velocity) / this.acceleration);
	}

}
