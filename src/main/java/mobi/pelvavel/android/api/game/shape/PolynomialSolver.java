/*
 * Finds the real roots of a polynomial of degree four or less, with coefficients stored lowest
 * power first. solve trims near-zero leading terms, then dispatches on the remaining degree to a
 * closed-form solver. The quartic solver writes a resolvent cubic into a shared buffer and solves
 * it with a second instance. Every result is one of the static arrays below, shared by all
 * instances, so the next solve anywhere overwrites a returned array and callers must copy it to
 * keep it.
 */
package mobi.pelvavel.android.api.game.shape;

import android.util.FloatMath;

public class PolynomialSolver {

	/**
	 * Index i holds the coefficient of x^i; the array is kept by reference, not copied.
	 */
	private float[] coefficients; 
	/**
	 * Index of the highest term still considered; trimming lowers it, and only the constructor and
	 * setCoefficients reset it.
	 */
	private int degree;
	
	private static final float[] EMPTY = {};
	/**
	 * Result arrays, one per root count; each solver fills one and returns it, so the contents
	 * last only until the next call.
	 */
	private static final float[] ROOTS1 = new float[1];
	private static final float[] ROOTS2 = new float[2];
	private static final float[] ROOTS3 = new float[3];
	private static final float[] ROOTS4 = new float[4];
	/**
	 * Resolvent cubic coefficients, rewritten on every quartic solve.
	 */
	private static float[] CUBIC_BUFFER = new float[4];

	public PolynomialSolver(float[] coefficients) {
		this.coefficients = coefficients;
		degree = coefficients.length - 1;
	}

	private void trimZeroCoefficients() {
		// Leading terms of magnitude at most 1e-6 are dropped, so the later divisions by the
		// leading coefficient use a nonzero value; an all-zero array ends at degree -1.
		while(degree >= 0 && Math.abs(coefficients[degree]) <= 1e-6f) {
			degree--;
		}
	}

	public void setCoefficients(float[] coefficients) {
		this.coefficients = coefficients;
		degree = this.coefficients.length - 1;
	}

	public float[] solve() {
		// Simplify polynomial
		trimZeroCoefficients();

		// Example: {1, 2, 0} trims to degree 1 and gives -0.5 from solveLinear; degree 0, degree
		// -1 (all zeros) and degree above 4 give EMPTY.
		switch(degree) {
			case 0: return EMPTY;
			case 1: return solveLinear();
			case 2: return solveQuadratic();
			case 3: return solveCubic();
			case 4: return solveQuartic();
			default: return EMPTY; // Polynomial degree > 4 not supported
		}
	}

	public float[] solveLinear() {
		// Needs at least two entries and reads only indices 0 and 1. Example: {4, 2} gives -4 / 2
		// = -2.
		if(coefficients[1] == 0) {
			return EMPTY;
		} else {
			ROOTS1[0] = -coefficients[0] / coefficients[1];
			return ROOTS1;
		}
	}

	private float[] solveQuadratic() {
		if(degree == 2) {
			// Simplify polynomial
			float a = coefficients[2];
			// Dividing by the leading coefficient makes the polynomial monic, so the discriminant
			// is b^2 - 4c and the roots are (-b ± sqrt) / 2. Example: {6, -5, 1} gives disc 1 and
			// roots 3 and 2.
			float b = coefficients[1] / a;
			float c = coefficients[0] / a;

			float disc = b * b - 4 * c;
			if(disc > 0) { // 2 roots
				float sqrt = FloatMath.sqrt(disc);
				ROOTS2[0] = 0.5f * (-b + sqrt);
				ROOTS2[1] = 0.5f * (-b - sqrt);
				return ROOTS2;
			} else if(disc == 0) { // 1 root
				ROOTS1[0] = -0.5f * b;
				return ROOTS1;
			} else { // No real roots
				return EMPTY;
			}
		} else {
			return EMPTY;
		}
	}

	private float[] solveCubic() {
		if(degree == 3) {
			// Cardano's formula.

			// Simplify polynomial
			double a = coefficients[3];
			double b = coefficients[2] / a;
			double c = coefficients[1] / a;
			double d = coefficients[0] / a;

			// Depressed cubic t^3 + p*t + q
			double p = (3 * c - b * b) / 3;
			double q = (d * 27 + (2 * b * b * b - c * 9 * b)) / 27;
			double b3 = b / 3;
			double D = q * q / 4 + p * p * p / 27;
			double halfQ = q / 2;
			// Snapping a tiny D to zero sends nearly repeated roots to the double-root branch.
			D = Math.abs(D) <= 1e-6f ? 0 : D;

			if(D > 0) { // One real, two complex
				double sqrtD = Math.sqrt(D);
				double Stemp = -halfQ + sqrtD, Ttemp = -halfQ - sqrtD;
				// Math.pow returns NaN for a negative base with a fractional exponent, so the sign
				// is removed and restored to get a real cube root.
				double S = Stemp >= 0f ? Math.pow(Stemp, 1f / 3f) : -Math.pow(-Stemp, 1f / 3f);
				double T = Ttemp >= 0f ? Math.pow(Ttemp, 1f / 3f) : -Math.pow(-Ttemp, 1f / 3f);
				ROOTS1[0] = (float) (S + T - b3);

				return ROOTS1;
			} else if (D < 0) { // Three real roots
				double sqrtP = Math.sqrt(-p / 3);
				// Example: {-6, 11, -6, 1} (roots 1, 2, 3) gives p = -1, q = 0, D = -1/27 and
				// theta = pi/6, and the three lines below yield 3, 1 and 2.
				double theta = Math.atan2(Math.sqrt(-D), -halfQ) / 3;
				double costh = Math.cos(theta);
				double sinth = Math.sin(theta);
				double sqrt3 = Math.sqrt(3);

				ROOTS3[0] = (float) (2 * sqrtP * costh - b3);
				ROOTS3[1] = (float) (-sqrtP * (costh + sqrt3 * sinth) - b3);
				ROOTS3[2] = (float) (-sqrtP * (costh - sqrt3 * sinth) - b3);

				return ROOTS3;
			} else { // One real, two identical real
				// A "double" root, that is.
				double STmean = halfQ >= 0f ? -Math.pow(halfQ, 1f / 3f) : Math.pow(-halfQ, 1f / 3f);
				ROOTS2[0] = (float) (2 * STmean - b3);
				ROOTS2[1] = (float) (-STmean - b3);

				return ROOTS2;
			}
		} else {
			return EMPTY;
		}
	}
	
	private float[] solveQuartic() {
		if(degree == 4) {
			// Ferrari's method.

			// Simplify polynomial
			float a = coefficients[4];
			float b = coefficients[3] / a;
			float c = coefficients[2] / a;
			float d = coefficients[1] / a;
			float e = coefficients[0] / a;

			// Build resolving cubic equation
			CUBIC_BUFFER[0] = -b * b * e + 4 * c * e - d * d;
			CUBIC_BUFFER[1] = b * d - 4 * e;
			CUBIC_BUFFER[2] = -c;
			CUBIC_BUFFER[3] = 1;

			// The buffer has four entries, so the new solver has degree 3 and solveCubic can be
			// called directly. Its leading 1 makes the monic division a no-op.
			PolynomialSolver cubic = new PolynomialSolver(CUBIC_BUFFER);
			float[] cubicRoots = cubic.solveCubic();

			if(cubicRoots.length == 0) {
				// If no real root is found, then there isn't a quadratic factor
				return EMPTY;
			} else {
				// If there is at least 1 root, use it
				float z = cubicRoots[0];

				// z is held in a local because cubicRoots is one of the shared ROOTS arrays that
				// the branches below overwrite. A positive beta splits the work into two
				// quadratics whose discriminants are temp1 and temp2.
				float beta = b * b / 4 - c + z;
				beta = Math.abs(beta) <= 1e-6f ? 0 : beta;
				if(beta > 0) {
					float sqrtBeta = FloatMath.sqrt(beta);
					float alpha = 3 * b * b / 4 - sqrtBeta * sqrtBeta - 2 * c;
					float delta = (4 * b * c - 8 * d - b * b * b) / (4 * sqrtBeta);

					float temp1 = alpha + delta;
					float temp2 = alpha - delta;
					// Discriminants within 1e-6 of zero are snapped to zero, so a double root is
					// still returned instead of being dropped.
					temp1 = Math.abs(temp1) <= 1e-6f ? 0 : temp1;
					temp2 = Math.abs(temp2) <= 1e-6f ? 0 : temp2;

					// Each real quadratic contributes two roots, so 4, 2 or 0 are returned and a
					// double root appears twice.
					if(temp1 >= 0 && temp2 >= 0) {
						// If all roots are real, solve both quadratic equations
						float sqrt1 = FloatMath.sqrt(temp1);
						ROOTS4[0] = -b / 4 + (sqrtBeta + sqrt1) / 2;
						ROOTS4[1] = -b / 4 + (sqrtBeta - sqrt1) / 2;
						float sqrt2 = FloatMath.sqrt(temp2);
						ROOTS4[2] = -b / 4 + (-sqrtBeta + sqrt2) / 2;
						ROOTS4[3] = -b / 4 + (-sqrtBeta - sqrt2) / 2;

						return ROOTS4;
					} else if (temp1 >= 0) {
						// If only the roots of the first quadratic is real
						float sqrt1 = FloatMath.sqrt(temp1);
						ROOTS2[0] = -b / 4 + (sqrtBeta + sqrt1) / 2;
						ROOTS2[1] = -b / 4 + (sqrtBeta - sqrt1) / 2;

						return ROOTS2;
					} else if (temp2 >= 0) {
						// If only the roots of the second quadratic is real
						float sqrt2 = FloatMath.sqrt(temp2);
						ROOTS2[0] = -b / 4 + (-sqrtBeta + sqrt2) / 2;
						ROOTS2[1] = -b / 4 + (-sqrtBeta - sqrt2) / 2;

						return ROOTS2;
					} else {
						// No real roots
						return EMPTY;
					}
				} else if (beta < 0) {
					return EMPTY;
				} else {
					// In this case there might be two "double" roots
					float beta2 = z * z - 4 * e;
					// Only small negative values are snapped to zero; larger negatives lead to
					// EMPTY.
					beta2 = beta2 < 0 && beta2 >= -1e-6f ? 0 : beta2;

					if(beta2 >= 0) {
						float beta3 = FloatMath.sqrt(beta2) * 2;
						// With beta zero the roots come from q ± beta3. Each value of at least
						// 1e-6 gives the pair -b/4 ± sqrt/2, so two, four or no roots are
						// returned.
						float q = 3 * b * b / 4 - 2 * c;
						if(!(q + beta3 >= 1e-6f && q - beta3 >= 1e-6f)) {
							if(q + beta3 >= 1e-6f) {
								float sqrt = FloatMath.sqrt(q + beta3);
								ROOTS2[0] = -b / 4 + sqrt / 2;
								ROOTS2[1] = -b / 4 - sqrt / 2;

								return ROOTS2;
							} else if (q - beta3 >= 1e-6f) {
								float sqrt = FloatMath.sqrt(q - beta3);
								ROOTS2[0] = -b / 4 + sqrt / 2;
								ROOTS2[1] = -b / 4 - sqrt / 2;

								return ROOTS2;
							} else {
								// No real roots
								return EMPTY;
							}
						} else {
							float sqrt = FloatMath.sqrt(q + beta3);
							ROOTS4[0] = -b / 4 + sqrt / 2;
							ROOTS4[1] = -b / 4 - sqrt / 2;
							sqrt = FloatMath.sqrt(q - beta3);
							ROOTS4[2] = -b / 4 + sqrt / 2;
							ROOTS4[3] = -b / 4 - sqrt / 2;

							return ROOTS4;
						}
					} else { // Found roots with negative imaginary part
						return EMPTY;
					}
				}

			}

		} else {
			return EMPTY;
		}
	}
}
