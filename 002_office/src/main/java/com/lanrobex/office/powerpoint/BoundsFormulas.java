package com.lanrobex.office.powerpoint;

/**
 * Represents the bounds of a shape defined by formulas.
 */
class BoundsFormulas
{
	Evaluable xFormula, yFormula, widthFormula, heightFormula;

}
