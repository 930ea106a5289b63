package mobi.pelvavel.android.api.game.shape;

import android.graphics.PointF;

import mobi.pelvavel.android.api.game.util.Scratch;

/**
 * Calcul l'intersection de deux secteurs elliptique.
 */
public class EllipseIntersection {

	/**
	 * All working state is static and shared, so intersect must not run on two threads at once.
	 */
	private static float deltaX, deltaY;
	private static float rx_p2, rx_p1, ry_p2, ry_p1;
	private static final float[] coeffs_p1 = new float[6];
	private static final float[] coeffs_p2 = new float[6];
	private static float[] leastCoeffs = new float[3];
	private static float[] resultants = new float[5];

	private static PolynomialSolver solverResultants = new PolynomialSolver(
			resultants);
	private static PolynomialSolver solverLeastCoeffs = new PolynomialSolver(
			leastCoeffs);
	private static final float roots[] = new float[4];

	// indicates how many roots have been stored in roots
	private static int rootsCount = 0;

	public static PointF intersect(Sector ellipse1, Sector ellipse2) {
		
		// Works in ellipse 1's frame: ellipse 2 is centred at the difference of the two positions.
		deltaX = ellipse2.getPosition().x - ellipse1.getPosition().x;
		deltaY = ellipse2.getPosition().y - ellipse1.getPosition().y;		
		// Coefficient layout is x^2, xy, y^2, x, y, constant, as eliminate expects. For example,
		// width 4 and height 2 at offset 0 give x^2 + 4y^2 - 4 = 0, the standard form times
		// rx^2*ry^2.
		rx_p1 = ellipse1.width / 2;
		ry_p1 = ellipse1.height / 2;
		rx_p2 = ellipse2.width / 2;
		ry_p2 = ellipse2.height / 2;

		// ( (x^2/rx^2) + (y^2/ry^2) = 1 ), centred on the frame's origin: the positions above
		// already hold ellipse 1's offset.
		coeffs_p1[0] = ry_p1 * ry_p1;
		coeffs_p1[1] = 0;
		coeffs_p1[2] = rx_p1 * rx_p1;
		coeffs_p1[3] = 0;
		coeffs_p1[4] = 0;
		coeffs_p1[5] = -rx_p1 * rx_p1 * ry_p1 * ry_p1;

		coeffs_p2[0] = ry_p2 * ry_p2;
		coeffs_p2[1] = 0;
		coeffs_p2[2] = rx_p2 * rx_p2;
		coeffs_p2[3] = -2 * ry_p2 * ry_p2 * deltaX;
		coeffs_p2[4] = -2 * rx_p2 * rx_p2 * deltaY;
		coeffs_p2[5] = ry_p2 * ry_p2 * deltaX * deltaX + rx_p2 * rx_p2 * deltaY
				* deltaY - rx_p2 * rx_p2 * ry_p2 * ry_p2;

		// get the resultant of f(p, q) and g(p, q)
		solverResultants = eliminate(coeffs_p1, coeffs_p2);

		// solve the resultants and get the roots in terms of y
		float resultantRoots[] = solverResultants.solve();

		// store all the roots in the roots array
		rootsCount = resultantRoots.length;
		// roots has four slots, matching the degree-four resultant built by eliminate.
		for (int i = 0; i < resultantRoots.length; i++) {
			roots[i] = resultantRoots[i];
		}

		// calculate the total maximum error possible for ellipse1
		// (this can be used to judge the error in points)
		float totalError_p1 = (coeffs_p1[0] * coeffs_p1[0] + 2 * coeffs_p1[1]
				* coeffs_p1[1] + coeffs_p1[2] * coeffs_p1[2]) * 0.5f;
		// calculate the total maximum error possible for ellipse2
		// (used to judge the error in points)
		float totalError_p2 = (coeffs_p2[0] * coeffs_p2[0] + 2 * coeffs_p2[1]
				* coeffs_p2[1] + coeffs_p2[2] * coeffs_p2[2]) * 0.5f;

		for (int i = 0; i < rootsCount; i++) {

			// At a fixed y, ellipse 1 becomes a quadratic in x. leastCoeffs holds the constant, x
			// and x^2 terms in that order.
			leastCoeffs[2] = coeffs_p1[0];
			leastCoeffs[1] = coeffs_p1[3] + roots[i] * coeffs_p1[1];
			leastCoeffs[0] = coeffs_p1[5] + roots[i]
					* (coeffs_p1[4] + roots[i] * coeffs_p1[2]);

			// solve for x at this y
			solverLeastCoeffs.setCoefficients(leastCoeffs);
			float tempRoots[] = solverLeastCoeffs.solve();

			for (int j = 0; j < tempRoots.length; j++) {
				float val_f = (coeffs_p1[0] * tempRoots[j] + coeffs_p1[1]
						* roots[i] + coeffs_p1[3])
						* tempRoots[j]
						+ (coeffs_p1[2] * roots[i] + coeffs_p1[4]) * roots[i]
						+ coeffs_p1[5];
				val_f = Math.abs(val_f);

				float val_g = (coeffs_p2[0] * tempRoots[j] + coeffs_p2[1]
						* roots[i] + coeffs_p2[3])
						* tempRoots[j]
						+ (coeffs_p2[2] * roots[i] + coeffs_p2[4]) * roots[i]
						+ coeffs_p2[5];
				val_g = Math.abs(val_g);

				// A pair is kept only if it nearly satisfies both conics and lies inside both
				// sectors. Ellipse 2 is tested in its own frame by subtracting the offset.
				if (val_f < totalError_p1 && val_g < totalError_p2) {
					if (ellipse1
							.containsPoint(tempRoots[j] , roots[i])
							&& ellipse2.containsPoint(tempRoots[j]
									- deltaX, roots[i] - deltaY)) {
						// The first accepted point is returned in world coordinates, in the shared
						// Scratch.point. If no point is accepted, the result is null. getPosition
						// writes Scratch.point too, so it is read before the point is.
						PointF position = ellipse1.getPosition();
						float posx = position.x;
						float posy = position.y;
						Scratch.point.x = tempRoots[j] + posx;
						Scratch.point.y = roots[i] + posy;
						return Scratch.point;
					}
				}
			}
		}

		return null;
	}

	// eliminates x from f(x,y) and g(x,y) and returns the shared solver
	// loaded with r(y)
	private static PolynomialSolver eliminate(float[] f, float[] g) {
		// x^2 -> f[0], g[0]
		// xy -> f[1], g[1]
		// y^2 -> f[2], g[2]
		// x -> f[3], g[3]
		// y -> f[4], g[4]
		// constant -> f[5], g[5]

		float c0 = f[0] * g[1] - g[0] * f[1];
		// c, d and e are 2x2 determinants of coefficient pairs. They combine into r(y), which is
		// zero wherever both conics share an x.
		float c1 = f[0] * g[2] - g[0] * f[2];
		float c2 = f[0] * g[3] - g[0] * f[3];
		float c3 = f[0] * g[4] - g[0] * f[4];
		float c4 = f[0] * g[5] - g[0] * f[5];

		float d0 = f[1] * g[2] - g[1] * f[2];
		float d1 = f[1] * g[4] - g[1] * f[4];
		float d2 = f[1] * g[5] - g[1] * f[5];

		float e0 = f[2] * g[3] - g[2] * f[3];
		float e1 = f[3] * g[4] - g[3] * f[4];
		float e2 = f[3] * g[5] - g[3] * f[5];

		float d2pe1 = d2 + e1;
		float d1me0 = d1 - e0;

		// Index i holds the coefficient of y^i, from the constant up to y^4.
		resultants[0] = c2 * e2 - c4 * c4;
		resultants[1] = e2 * c0 + c2 * d2pe1 - 2 * c3 * c4;
		resultants[2] = d2pe1 * c0 + c2 * d1me0 - c3 * c3 - c4 * (2 * c1);
		resultants[3] = c2 * d0 + d1me0 * c0 - c3 * (2 * c1);
		resultants[4] = c0 * d0 - c1 * c1;

		// Loads and returns the shared solver, so intersect gets back the same instance.
		solverResultants.setCoefficients(resultants);

		return solverResultants;
	}

}
