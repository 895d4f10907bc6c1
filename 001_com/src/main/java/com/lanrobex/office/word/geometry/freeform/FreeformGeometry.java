/*
 * Describes a shape as named formulas plus paths whose coordinates are Expressions, and turns them
 * into concrete CommonPath objects. A Builder collects paths and their commands one path at a time
 * and fills in a default rectangle. update() rebuilds the shared valueMap from width and height,
 * then evaluates adjustList and formulaList in order. buildPaths() evaluates every command's
 * expressions against that same map, so it reflects the latest update. copy() and the nested copy
 * methods produce a deep copy of formulas, paths, commands and expressions.
 */
package com.lanrobex.office.word.geometry.freeform;

import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CubicBezTo;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineTo;
import com.lanrobex.office.word.geometry.MoveTo;
import com.lanrobex.office.word.geometry.PathCommand;
import com.lanrobex.office.word.geometry.QuadBezTo;
import com.lanrobex.office.word.geometry.RectArcTo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FreeformGeometry extends Geometry {


    /**
     * Pairs a name with the expression whose result update() stores under that name in valueMap,
     * where later formulas can read it through a ReferenceExpression.
     */
    private static class Formula {
        String name;
        AbstractExpression expression;

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return copy();
        }

        protected Formula copy() throws CloneNotSupportedException {
            // Copies the name into a new String and deep-copies the expression through
            // copyExpression, so the copy holds its own expression objects.
            return new Formula(new String(name), expression.copyExpression());
        }

        public Formula(String name, AbstractExpression expression) {
            super();
            this.name = name;
            this.expression = expression;
        }

        @Override
        public String toString() {
            return "Fmla: [name=" + name + ", exp=" + expression + "]";
        }

    }


    /**
     * Settings and ordered command list for one path; buildPaths copies the five settings onto a
     * CommonPath and turns each command into a PathCommand.
     */
    private static class Path2 {

        private double pathWidth;
        private double pathHeight;
        private CommonPath.Fill fill;
        private boolean stroke;
        private boolean extrusionOk;
        /**
         * Filled in call order by the Builder's add methods, and buildPaths keeps that order when
         * adding commands to the CommonPath.
         */
        private List<Command> commands = new ArrayList<Command>();

        public Path2() {
        }

        /**
         * Each command is copied through copyCommand and null entries stay null; if this list were
         * null, the copy keeps the empty list from its field initializer.
         */
        public Path2 copy() throws CloneNotSupportedException {
            Path2 copy = new Path2();
            if (commands != null) {
                if (commands.size() != 0) {
                    List<Command> newlist = new ArrayList<Command>();
                    for (Command command : commands) {
                        newlist.add(command == null ? null : command.copyCommand());
                    }
                    copy.commands = newlist;
                } else {
                    copy.commands = new ArrayList<Command>();
                }
            }
            copy.pathWidth = pathWidth;
            copy.pathHeight = pathHeight;
            // fill is assigned as the same reference, while the commands above are new objects.
            copy.fill = fill;
            copy.stroke = stroke;
            copy.extrusionOk = extrusionOk;

            return copy;
        }

        @Override
        public String toString() {
            return "PathWrapper: ["
                    + "pathWidth=" + pathWidth + ", "
                    + "pathHeight=" + pathHeight + ", "
                    + "fill=" + fill + ", "
                    + "stroke=" + stroke + ", "
                    + "extrusionOk=" + extrusionOk + ", "
                    + "commandWrapperList=" + commands + "]";
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }
    }

    /**
     * Holds one path step as unevaluated expressions; toCommand evaluates them with the given map
     * into a concrete PathCommand, and copyCommand, which clone also returns, gives a deep copy.
     */
    private static abstract class Command {

        public abstract PathCommand toCommand(Map<String, Double> valueMap);

        public abstract Command copyCommand() throws CloneNotSupportedException;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyCommand();
        }

    }

    private static class MoveToCommand extends Command {

        private Expression x;
        private Expression y;

        @Override
        public Command copyCommand() throws CloneNotSupportedException {
            return copy();
        }

        public MoveToCommand(Expression x, Expression y) {
            super();
            this.x = x;
            this.y = y;
        }

        @Override
        public PathCommand toCommand(Map<String, Double> valueMap) {
            // x is evaluated before y; a ReferenceExpression naming a key absent from valueMap
            // throws here, which aborts the whole buildPaths call.
            return new MoveTo(x.evaluate(valueMap), y.evaluate(valueMap));
        }

        public MoveToCommand copy() throws CloneNotSupportedException {
            // Null coordinates stay null in the copy, while non-null ones are copied through
            // Expression.copy.
            return new MoveToCommand(x == null ? null : x.copy(), y == null ? null : y.copy());
        }

        @Override
        public String toString() {
            return "MoveToCommandWrapper: ["
                    + "x=" + x + ", "
                    + "y=" + y + "]";
        }
    }

    /**
     * Has no coordinates, so toCommand ignores the map and copy simply makes a new instance.
     */
    private static class CloseCommand extends Command {

        @Override
        public Command copyCommand() throws CloneNotSupportedException {
            return copy();
        }

        private CloseCommand() {
            super();
        }

        @Override
        public PathCommand toCommand(Map<String, Double> valueMap) {
            // Written fully qualified because this nested class shares the simple name
            // CloseCommand with the geometry package's class.
            return new com.lanrobex.office.word.geometry.CloseCommand();
        }

        public CloseCommand copy() throws CloneNotSupportedException {
            return new CloseCommand();
        }

        @Override
        public String toString() {
            return "CloseCommandWrapper: ["
                    + "" + "]";
        }
    }

    private static class LineToCommand extends Command {

        private Expression x;
        private Expression y;

        @Override
        public Command copyCommand() throws CloneNotSupportedException {
            return copy();
        }

        public LineToCommand(Expression x, Expression y) {
            super();
            this.x = x;
            this.y = y;
        }

        @Override
        public PathCommand toCommand(Map<String, Double> valueMap) {
            // Both coordinates must be non-null when this runs; they are evaluated x first, then
            // y.
            return new LineTo(x.evaluate(valueMap), y.evaluate(valueMap));
        }

        public LineToCommand copy() throws CloneNotSupportedException {
            return new LineToCommand(x == null ? null : x.copy(), y == null ? null : y.copy());
        }

        @Override
        public String toString() {
            return "LineToCommandWrapper: ["
                    + "x=" + x + ", "
                    + "y=" + y + "]";
        }
    }

    /**
     * Stores an arc as six expressions, handed to RectArcTo in the same order xR, yR, wR, hR,
     * stAng, swAng after each is evaluated against the map.
     */
    private static class RectArcToCommand extends Command {

        private Expression xR;
        private Expression yR;
        private Expression wR;
        private Expression hR;
        private Expression stAng;
        private Expression swAng;

        @Override
        public Command copyCommand() throws CloneNotSupportedException {
            return copy();
        }

        public RectArcToCommand(Expression xR, Expression yR, Expression wR, Expression hR, Expression stAng, Expression swAng) {
            super();
            this.xR = xR;
            this.yR = yR;
            this.wR = wR;
            this.hR = hR;
            this.stAng = stAng;
            this.swAng = swAng;
        }

        @Override
        public PathCommand toCommand(Map<String, Double> valueMap) {
            return new RectArcTo(xR.evaluate(valueMap), yR.evaluate(valueMap), wR.evaluate(valueMap),
                    hR.evaluate(valueMap), stAng.evaluate(valueMap), swAng.evaluate(valueMap));
        }

        public RectArcToCommand copy() throws CloneNotSupportedException {
            // Each of the six is copied independently, and any null one stays null.
            return new RectArcToCommand(xR == null ? null : xR.copy(), yR == null ? null : yR.copy(), wR == null ? null : wR
                    .copy(), hR == null ? null : hR.copy(), stAng == null ? null : stAng.copy(), swAng == null ? null : swAng
                    .copy());
        }

        @Override
        public String toString() {
            return "RectArcToCommandWrapper: ["
                    + "xR=" + xR + ", "
                    + "yR=" + yR + ", "
                    + "wR=" + wR + ", "
                    + "hR=" + hR + ", "
                    + "stAng=" + stAng + ", "
                    + "swAng=" + swAng + "]";
        }
    }

    /**
     * Holds two points, (x1, y1) then (x2, y2), evaluated in that order into a QuadBezTo.
     */
    private static class QuadBezToCommand extends Command {

        private Expression x1;
        private Expression y1;
        private Expression x2;
        private Expression y2;

        @Override
        public Command copyCommand() throws CloneNotSupportedException {
            return copy();
        }

        public QuadBezToCommand(Expression x1, Expression y1, Expression x2, Expression y2) {
            super();
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
        }

        @Override
        public PathCommand toCommand(Map<String, Double> valueMap) {
            return new QuadBezTo(x1.evaluate(valueMap), y1.evaluate(valueMap), x2.evaluate(valueMap), y2.evaluate(valueMap));
        }

        public QuadBezToCommand copy() throws CloneNotSupportedException {
            return new QuadBezToCommand(x1 == null ? null : x1.copy(), y1 == null ? null : y1.copy(), x2 == null ? null
                    : x2.copy(), y2 == null ? null : y2.copy());
        }

        @Override
        public String toString() {
            return "QuadBezToCommandWrapper: ["
                    + "x1=" + x1 + ", "
                    + "y1=" + y1 + ", "
                    + "x2=" + x2 + ", "
                    + "y2=" + y2 + "]";
        }
    }

    /**
     * Holds three points, (x1, y1), (x2, y2) and (x3, y3), evaluated in that order into a
     * CubicBezTo.
     */
    private static class CubicBezToCommand extends Command {

        private Expression x1;
        private Expression y1;
        private Expression x2;
        private Expression y2;
        private Expression x3;
        private Expression y3;

        @Override
        public Command copyCommand() throws CloneNotSupportedException {
            return copy();
        }

        public CubicBezToCommand(Expression x1, Expression y1, Expression x2, Expression y2, Expression x3, Expression y3) {
            super();
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
            this.x3 = x3;
            this.y3 = y3;
        }

        @Override
        public PathCommand toCommand(Map<String, Double> valueMap) {
            return new CubicBezTo(x1.evaluate(valueMap), y1.evaluate(valueMap), x2.evaluate(valueMap), y2.evaluate(valueMap),
                    x3.evaluate(valueMap), y3.evaluate(valueMap));
        }

        public CubicBezToCommand copy() throws CloneNotSupportedException {
            return new CubicBezToCommand(x1 == null ? null : x1.copy(), y1 == null ? null : y1.copy(), x2 == null ? null
                    : x2.copy(), y2 == null ? null : y2.copy(), x3 == null ? null : x3.copy(), y3 == null ? null : y3
                    .copy());
        }

        @Override
        public String toString() {
            return "CubicBezToCommandWrapper: ["
                    + "x1=" + x1 + ", "
                    + "y1=" + y1 + ", "
                    + "x2=" + x2 + ", "
                    + "y2=" + y2 + ", "
                    + "x3=" + x3 + ", "
                    + "y3=" + y3 + "]";
        }
    }

    /**
     * Assembles one FreeformGeometry. newPath must be called before any setter or add method,
     * since they all write to currentPath, which is null until then. A path reaches the geometry
     * only when the next newPath or build runs.
     */
    public static class Builder {

        private Path2 currentPath;
        /**
         * The single geometry this builder fills and build returns.
         */
        private FreeformGeometry geometry = new FreeformGeometry();

        public Builder newPath() {
            // Stores the finished path before starting the next, so calling newPath twice in a row
            // adds the empty path made by the first call.
            if (currentPath != null) {
                geometry.pathWrapper.add(currentPath);
            }
            currentPath = new Path2();
            return this;
        }

        public Builder setPathWidth(double pathWidth) {
            currentPath.pathWidth = pathWidth;
            return this;
        }

        public Builder setPathHeight(double pathHeight) {
            currentPath.pathHeight = pathHeight;
            return this;
        }

        public Builder setStroke(boolean stroke) {
            currentPath.stroke = stroke;
            return this;
        }

        public Builder setFill(CommonPath.Fill fill) {
            currentPath.fill = fill;
            return this;
        }

        /**
         * Each add method appends one command to the current path, so the call order becomes the
         * drawing order.
         */
        public Builder addMoveTo(Expression x, Expression y) {
            currentPath.commands.add(new MoveToCommand(x, y));
            return this;
        }

        public Builder addClose() {
            currentPath.commands.add(new CloseCommand());
            return this;
        }

        public Builder addLineTo(Expression x, Expression y) {
            currentPath.commands.add(new LineToCommand(x, y));
            return this;
        }

        public Builder addRectArcTo(Expression xR, Expression yR, Expression wR, Expression hR, Expression stAng, Expression swAng) {
            currentPath.commands.add(new RectArcToCommand(xR, yR, wR, hR, stAng, swAng));
            return this;
        }

        public Builder addQuadBezTo(Expression x1, Expression y1, Expression x2, Expression y2) {
            currentPath.commands.add(new QuadBezToCommand(x1, y1, x2, y2));
            return this;
        }

        public Builder addCubicBezTo(Expression x1, Expression y1, Expression x2, Expression y2, Expression x3, Expression y3) {
            currentPath.commands.add(new CubicBezToCommand(x1, y1, x2, y2, x3, y3));
            return this;
        }


        public FreeformGeometry build() {
            // With no rectangle set, defaults to the full box: left 0, top 0, right w and bottom
            // h, the names update uses for width and height.
            if (geometry.retangleWrapper == null) {
                final RectangleWrapper rw = new RectangleWrapper();
                rw.left = new ConstantExpression(0);
                rw.top = new ConstantExpression(0);
                rw.right = new ReferenceExpression("w");
                rw.bottom = new ReferenceExpression("h");
                geometry.setRetangleWrapper(rw);
            }

            // Adds the path still open since the last newPath; if newPath was never called, the
            // geometry has no paths.
            if (currentPath != null) {
                geometry.pathWrapper.add(currentPath);
            }

            return geometry;
        }
    }


    /**
     * Returns the deep copy from copy() rather than a field-by-field Object.clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Holds the four edge expressions of the shape's rectangle; copy deep-copies each non-null
     * edge and leaves null ones null.
     */
    private static class RectangleWrapper {

        private Expression left;
        private Expression top;
        private Expression right;
        private Expression bottom;

        public RectangleWrapper copy() throws CloneNotSupportedException {
            RectangleWrapper copy = new RectangleWrapper();
            if (left != null) {
                copy.left = left.copy();
            }
            if (top != null) {
                copy.top = top.copy();
            }
            if (right != null) {
                copy.right = right.copy();
            }
            if (bottom != null) {
                copy.bottom = bottom.copy();
            }
            return copy;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        @Override
        public String toString() {
            return "RetangleWrapper: [" + "left=" + left + ", " + "top=" + top + ", " + "right=" + right + ", "
                    + "bottom="	+ bottom + "]";
        }

    }

    /**
     * Name-to-value table rebuilt by update and read by buildPaths; it starts empty, so buildPaths
     * before any update fails at the first ReferenceExpression it evaluates.
     */
    private Map<String, Double> valueMap = new HashMap<String, Double>();

    /**
     * Evaluated after adjustList, so each formula may refer to w, h, any adjust value and earlier
     * formulas in this list.
     */
    private List<Formula> formulaList = new ArrayList<Formula>();
    private List<Path2> pathWrapper = new ArrayList<Path2>();
    /**
     * Evaluated first in update, so each entry may refer only to w, h and earlier entries.
     */
    private List<Formula> adjustList = new ArrayList<Formula>();
    private RectangleWrapper retangleWrapper;
    /**
     * Carried by copy() and printed by toString; update and buildPaths do not read these two
     * sizes.
     */
    private double coorsizeWidth;
    private double coorsizeHeight;

    @Override
    public String toString() {
        return "FreeformGeometry: ["
                + "valueMap=" + valueMap + ", "
                + "formulaList=" + formulaList + ", "
                + "adjustList=" + adjustList + ", "
                + "pathWrapper=" + pathWrapper + ", "
                + "retangleWrapper=" + retangleWrapper + ", "
                + "coorsizeWidth=" + coorsizeWidth + ", "
                + "coorsizeHeight=" + coorsizeHeight
                + "]";
    }

    /**
     * Builds a fresh geometry and copies every part in depth: map values become new Double
     * objects, while formulas, paths and the rectangle go through their own copy methods. Null
     * list entries stay null; a null list leaves the copy's initialized empty list, and a null
     * rectangle stays null.
     */
    public FreeformGeometry copy() throws CloneNotSupportedException {
        FreeformGeometry copy = new FreeformGeometry();
        copy.setSize(width, height);
        copy.setCoorsizeHeight(coorsizeHeight);
        copy.setCoorsizeWidth(coorsizeWidth);
        if (valueMap != null) {
            if (valueMap.size() != 0) {
                Set<String> valueMapKeySet = valueMap.keySet();
                Map<String, Double> newmap = new HashMap<String, Double>();
                for (String key : valueMapKeySet) {
                    Double value = valueMap.get(key);
                    newmap.put(key, (value == null ? null : Double.valueOf(value.doubleValue())));
                }
                copy.valueMap = newmap;
            } else {
                copy.valueMap = new HashMap<String, Double>();
            }
        }
        if (formulaList != null) {
            if (formulaList.size() != 0) {
                List<Formula> newlist = new ArrayList<Formula>();
                for (Formula formulaWrapper : formulaList) {
                    newlist.add(formulaWrapper == null ? null : formulaWrapper.copy());
                }
                copy.formulaList = newlist;
            } else {
                copy.formulaList = new ArrayList<Formula>();
            }
        }
        if (adjustList != null) {
            if (adjustList.size() != 0) {
                List<Formula> newlist = new ArrayList<Formula>();
                for (Formula formulaWrapper : adjustList) {
                    newlist.add(formulaWrapper == null ? null : formulaWrapper.copy());
                }
                copy.adjustList = newlist;
            } else {
                copy.adjustList = new ArrayList<Formula>();
            }
        }
        if (pathWrapper != null) {
            if (pathWrapper.size() != 0) {
                List<Path2> newlist = new ArrayList<Path2>();
                // Here pathWrapper names the loop element, but the list iterated is the field,
                // because the loop variable is only in scope inside the loop body.
                for (Path2 pathWrapper : pathWrapper) {
                    newlist.add(pathWrapper == null ? null : pathWrapper.copy());
                }
                copy.pathWrapper = newlist;
            } else {
                copy.pathWrapper = new ArrayList<Path2>();
            }
        }
        if (retangleWrapper != null) {
            copy.retangleWrapper = retangleWrapper.copy();
        }
        return copy;
    }

    @Override
    public List<CommonPath> buildPaths() {
        List<CommonPath> result = new ArrayList<CommonPath>();
        for (Path2 wrapper : pathWrapper) {
            CommonPath path = new CommonPath();
            path.setWidth(wrapper.pathWidth);
            path.setHeight(wrapper.pathHeight);
            path.setFill(wrapper.fill);
            path.setStroke(wrapper.stroke);
            path.setExtrusionOk(wrapper.extrusionOk);
            for (Command cw : wrapper.commands) {
                // Each command reads valueMap as it stands, so values come from the last update; a
                // reference to a name not in the map throws NullPointerException from
                // ReferenceExpression.
                path.addCommand(cw.toCommand(valueMap));
            }
            result.add(path);
        }
        return result;
    }

    /**
     * When set before build, build keeps this rectangle instead of the default.
     */
    public void setRetangleWrapper(RectangleWrapper retangleWrapper) {
        this.retangleWrapper = retangleWrapper;
    }

    @Override
    protected void update() {
        // Clearing first drops every old value, so no formula can read a result left over from an
        // earlier size.
        valueMap.clear();
        valueMap.put("w", width);
        valueMap.put("h", height);
        try {
            // Adjust values first, then formulas, each in list order, each result stored before
            // the next is evaluated. With width 100, height 50, adjust a = 10 and formula b =
            // reference to a, the map ends as w=100, h=50, a=10, b=10. A repeated name overwrites
            // the earlier value, and a reference to a name not yet stored throws.
            for (Formula f : adjustList) {
                valueMap.put(f.name, f.expression.evaluate(valueMap));
            }
            for (Formula f : formulaList) {
                valueMap.put(f.name, f.expression.evaluate(valueMap));
            }
        } catch (Exception e) {
            // Any evaluation failure is rethrown unchecked with describe() as its message, so the
            // size and every formula appear in the error; the map keeps the values stored before
            // the failure.
            throw new RuntimeException(describe(), e);
        }
    }

    /**
     * Writes the size, the adjust formulas and the formulas as three bracketed groups, entries
     * split by semicolons: width 100, height 50, a = 10 and b = a give [100.0,50.0][a=10.0][b=a].
     */
    private String describe() {
        StringBuilder builder = new StringBuilder();
        builder.append('[').append(width).append(',').append(height).append(']');
        builder.append('[');
        // first turns true once an entry is written, so a semicolon goes before every entry except
        // the first of each group.
        boolean first = false;
        for (Formula f : adjustList) {
            if (first) {
                builder.append(';');
            }
            builder.append(f.name).append('=').append(f.expression);
            first = true;
        }
        builder.append(']');
        builder.append('[');
        first = false;
        for (Formula f : formulaList) {
            if (first) {
                builder.append(';');
            }
            builder.append(f.name).append('=').append(f.expression);
            first = true;
        }
        builder.append(']');
        return builder.toString();
    }

    private static final long serialVersionUID = 5514001516417546649L;

    public double getCoorsizeWidth() {
        return coorsizeWidth;
    }

    public void setCoorsizeWidth(double coorsizeWidth) {
        this.coorsizeWidth = coorsizeWidth;
    }

    public double getCoorsizeHeight() {
        return coorsizeHeight;
    }

    public void setCoorsizeHeight(double coorsizeHeight) {
        this.coorsizeHeight = coorsizeHeight;
    }

}
