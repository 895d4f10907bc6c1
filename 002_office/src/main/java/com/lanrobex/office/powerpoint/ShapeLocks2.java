package com.lanrobex.office.powerpoint;

/**
 * Plain enum of twelve constants with no fields or methods; ordinals follow declaration order.
 */
enum ShapeLocks2 {
  noAdjustHandles,
  noChangeArrowheads,
  noChangeAspect,
  noChangeShapeType,
  noEditPoints,
  noGroup,
  noMove,
  noResize,
  noRotation,
  noSlection,
  noCrop,
  noTextEdit
}
