/*
 * Turns a path command string into drawing work in two stages. getPathDescriptor normalizes the
 * string, splits it on commas and groups each operator token with the argument tokens that follow
 * it. It pads those arguments to whole groups and stores one segment per operator.
 * DrawPathDescriptor then walks every sub-path and segment in order and hands each to a handler
 * created for that segment. All handlers share one android Path and the descriptor's pen state,
 * and only the END handler is given the Canvas.
 */
package com.lanrobex.draw.util;

import android.graphics.Canvas;
import android.graphics.Path;

import com.lanrobex.draw.entity.PathDescriptor;
import com.lanrobex.draw.handler.imp.ANGLEELLIPSEImp;
import com.lanrobex.draw.handler.imp.ANGLEELLIPSE_TOImp;
import com.lanrobex.draw.handler.imp.ARCImp;
import com.lanrobex.draw.handler.imp.ARC_TOImp;
import com.lanrobex.draw.handler.imp.CLOCKWISE_ARCImp;
import com.lanrobex.draw.handler.imp.CLOCKWISE_ARC_TOImp;
import com.lanrobex.draw.handler.imp.CLOSEImp;
import com.lanrobex.draw.handler.imp.CUBIC_BEZ_TOImp;
import com.lanrobex.draw.handler.imp.ENDImp;
import com.lanrobex.draw.handler.imp.LINE_TOImp;
import com.lanrobex.draw.handler.imp.MOVE_TOImp;
import com.lanrobex.draw.handler.imp.NOFILLImp;
import com.lanrobex.draw.handler.imp.NOSTROKEImp;
import com.lanrobex.draw.handler.imp.QUAD_BEZ_TOImp;
import com.lanrobex.draw.handler.imp.QXImp;
import com.lanrobex.draw.handler.imp.QYImp;
import com.lanrobex.draw.handler.imp.R_CUBIC_BEZ_TOImp;
import com.lanrobex.draw.handler.imp.R_LINE_TOImp;
import com.lanrobex.draw.handler.imp.R_MOVE_TOImp;
import com.lanrobex.draw.handler.inter.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class PathConverter {


	// 对PathDescriptor中的路径进行遍历
	public static void DrawPathDescriptor(PathDescriptor d, Canvas canvas) {
		// 生成一个逻辑的Path，里面包含了多个子path
		Path path = new Path();
		// 取出子路径
		Vector<PathDescriptor.Path> subpaths = d.getPaths();
		Iterator<PathDescriptor.Path> it = subpaths.iterator();

		while (it.hasNext()) {
			PathDescriptor.Path subPath = it.next();
			// 对一个子路径进行常规遍历
			excutePath(subPath, path, d, canvas);
		}
	}

	/**
	 * A null sub-path or Path is ignored; otherwise segments run in the order they were added.
	 */
	public static void excutePath(PathDescriptor.Path subPath, Path path,
			PathDescriptor descript, Canvas canvas) {
		if ((subPath != null) && (path != null)) {
			// 取出子路径的描述Segments
			Vector<PathDescriptor.SegInfo> segInfos = subPath.getSegments();

			Iterator<PathDescriptor.SegInfo> it2 = segInfos.iterator();

			while (it2.hasNext()) {
				// 多个点组成的描述
				PathDescriptor.SegInfo tempSegInfo = it2.next();

				// 执行单个的坐标点
				excuteSegInfo(tempSegInfo, path, descript, canvas);

			}
		}
	}

	/**
	 * The group size comes from parametersOfInteger by operation code. A new handler is built for
	 * every segment, each bound to the same descriptor, so the current point and flags pass from
	 * one segment to the next. Arguments are passed as stored and may be null for segments added
	 * by CreateNewPath.
	 */
	public static void excuteSegInfo(PathDescriptor.SegInfo tempSegInfo, Path path,
			PathDescriptor descript, Canvas canvas) {
		if ((tempSegInfo != null) && (path != null)) {
			String[] arguments = tempSegInfo.arguments;
			int numberOfArgumentsPer = StringUtil.parametersOfInteger
					.get(tempSegInfo.operation);
			Handler handler = null;
			switch (tempSegInfo.operation) {
			case PathDescriptor.SEG_MOVE_TO:
				handler = new MOVE_TOImp(descript);
				break;

			case PathDescriptor.SEG_CLOSE:
				handler = new CLOSEImp(descript);
				break;

			case PathDescriptor.SEG_LINE_TO:
				handler = new LINE_TOImp(descript);
				break;
			case PathDescriptor.SEG_CUBIC_BEZ_TO:
				handler = new CUBIC_BEZ_TOImp(descript);
				break;
			case PathDescriptor.SEG_QUAD_BEZ_TO:
				handler = new QUAD_BEZ_TOImp(descript);
				break;
			case PathDescriptor.SEG_NOFILL:
				handler = new NOFILLImp(descript);
				break;
			case PathDescriptor.SEG_NOSTROKE:
				handler = new NOSTROKEImp(descript);
				break;
			case PathDescriptor.SEG_ARC_TO:
				handler = new ARC_TOImp(descript);
				break;

			case PathDescriptor.SEG_ANGLEELLIPSE_TO:
				handler = new ANGLEELLIPSE_TOImp(descript);
				break;
			case PathDescriptor.SEG_ANGLEELLIPSE:
				handler = new ANGLEELLIPSEImp(descript);
				break;
			case PathDescriptor.SEG_ARC:
				handler = new ARCImp(descript);
				break;
			case PathDescriptor.SEG_CLOCKWISE_ARC:
				// 顺时针
				handler = new CLOCKWISE_ARCImp(descript);
				break;
			case PathDescriptor.SEG_CLOCKWISE_ARC_TO:
				// 顺时针
				handler = new CLOCKWISE_ARC_TOImp(descript);
				break;
			case PathDescriptor.SEG_QX:
				handler = new QXImp(descript);
				break;
			case PathDescriptor.SEG_QY:
				handler = new QYImp(descript);
				break;
			case PathDescriptor.SEG_R_CUBIC_BEZ_TO:
				handler = new R_CUBIC_BEZ_TOImp(descript);
				break;
			case PathDescriptor.SEG_R_LINE_TO:
				handler = new R_LINE_TOImp(descript);
				break;
			case PathDescriptor.SEG_R_MOVE_TO:
				handler = new R_MOVE_TOImp(descript);
				break;
			case PathDescriptor.SEG_END:
				// Only END gets the canvas; the other handlers work on the Path and the descriptor
				// alone.
				handler = new ENDImp(canvas, descript);
				break;
			default:
				break;
			}
			handler.execute(path, arguments, numberOfArgumentsPer);
		}

	}

	/**
	 * Example: "m10,20l30" normalizes to "m,10,20,l,30" and splits into [m, 10, 20, l, 30], which
	 * yields MOVE_TO [10, 20] and LINE_TO [30, 0.0f].
	 */
	public static PathDescriptor getPathDescriptor(String pathL) {
		PathDescriptor descript = new PathDescriptor();
		String nms = StringUtil.nomalize(pathL);
		String[] cmds = nms.split(",");

		// 遍历，对于多组同类项进行逻辑合并
		for (int i = 0; i < cmds.length; i++) {

			// 操作符
			String doOperation = cmds[i];
			// 用于添加形参
			ArrayList<String> pts = new ArrayList<String>();
			// 该操作符每组操作数的个数
			int pcount = StringUtil.parametersOfString.get(doOperation);

			// Collects every following token that is not an operator key; empty tokens, which come
			// from ",," pairs, become "0.0f". The loop stops one position past the last argument.
			int positionTemp = 1;
			for (; (i + positionTemp < cmds.length)
					&& !StringUtil.parametersOfString
							.containsKey(cmds[i + positionTemp]); positionTemp++) {
				String temp = cmds[i + positionTemp];
				if (temp.equals("")) {
					pts.add("0.0f");
				} else {
					pts.add(cmds[i + positionTemp]);
				}
			}

			// for循环将会多运行1次
			positionTemp = positionTemp - 1;
			// 最后几个操作符，是没有多余的操作符做跳板的，所以特殊处理下
			if ((i + positionTemp + 1) < cmds.length) {
				// Steps i to the last argument so the outer i++ lands on the next operator; in the
				// example above i goes from 0 to 2 and then to 3 for "l".
				i = i + positionTemp;
			} else {
				// When the arguments reach the end of the array, i is pushed past the last index
				// so the outer loop ends.
				i = i + positionTemp + 1;
			}

			// Zero-argument operators (x, e, nf, ns) skip padding, which also avoids a modulo by
			// zero. Others get "0.0f" added until the count is a multiple of the group size, e.g.
			// one argument for "l" becomes two and seven for "c" become twelve.
			if (pcount != 0) {
				for (; positionTemp % pcount != 0; positionTemp++) {
					// 补充指定数量的0进来
					pts.add("0.0f");
				}
			}

			String[] arguments = new String[pts.size()];
			arguments = pts.toArray(arguments);

			// 操作符匹配
			if (doOperation.equals("m")) {
				// Each of the 19 operator keys in StringUtil.parametersOfString has a branch here.
				// t, r and v are the relative move, line and cubic forms, and wa and wr are the
				// clockwise arc forms. Adding an operator means updating both StringUtil tables
				// and this chain.
				descript.addSegmentToCurrentPath(PathDescriptor.SEG_MOVE_TO,
						arguments);
			} else if (doOperation.equals("l")) {
				descript.addSegmentToCurrentPath(PathDescriptor.SEG_LINE_TO,
						arguments);
			} else if (doOperation.equals("c")) {
				descript.addSegmentToCurrentPath(
						PathDescriptor.SEG_CUBIC_BEZ_TO, arguments);
			} else if (doOperation.equals("x")) {
				descript.addSegmentToCurrentPath(PathDescriptor.SEG_CLOSE,
						arguments);
			} else if (doOperation.equals("e")) {
				descript.addSegmentToCurrentPath(PathDescriptor.SEG_END,
						arguments);
			} else if (doOperation.equals("t")) {
				descript.addSegmentToCurrentPath(PathDescriptor.SEG_R_MOVE_TO,
						arguments);
			} else if (doOperation.equals("r")) {
				descript.addSegmentToCurrentPath(PathDescriptor.SEG_R_LINE_TO,
						arguments);
			} else if (doOperation.equals("v")) {
				descript.addSegmentToCurrentPath(
						PathDescriptor.SEG_R_CUBIC_BEZ_TO, arguments);
			} else if (doOperation.equals("nf")) {
				descript.addSegmentToCurrentPath(PathDescriptor.SEG_NOFILL,
						arguments);
			} else if (doOperation.equals("ns")) {
				descript.addSegmentToCurrentPath(PathDescriptor.SEG_NOSTROKE,
						arguments);
			} else if (doOperation.equals("ae")) {
				descript.addSegmentToCurrentPath(
						PathDescriptor.SEG_ANGLEELLIPSE_TO, arguments);
			} else if (doOperation.equals("al")) {
				descript.addSegmentToCurrentPath(
						PathDescriptor.SEG_ANGLEELLIPSE, arguments);
			} else if (doOperation.equals("at")) {
				descript.addSegmentToCurrentPath(PathDescriptor.SEG_ARC_TO,
						arguments);
			} else if (doOperation.equals("ar")) {
				descript.addSegmentToCurrentPath(PathDescriptor.SEG_ARC,
						arguments);
			} else if (doOperation.equals("wa")) {
				descript.addSegmentToCurrentPath(
						PathDescriptor.SEG_CLOCKWISE_ARC_TO, arguments);
			} else if (doOperation.equals("wr")) {
				descript.addSegmentToCurrentPath(
						PathDescriptor.SEG_CLOCKWISE_ARC, arguments);
			} else if (doOperation.equals("qx")) {
				descript.addSegmentToCurrentPath(PathDescriptor.SEG_QX,
						arguments);
			} else if (doOperation.equals("qy")) {
				descript.addSegmentToCurrentPath(PathDescriptor.SEG_QY,
						arguments);
			} else if (doOperation.equals("qb")) {
				descript.addSegmentToCurrentPath(
						PathDescriptor.SEG_QUAD_BEZ_TO, arguments);
			}
		}

		// Every segment goes into the sub-path made by the constructor; CreateNewPath is not
		// called here, so width and height stay 0.
		return descript;
	}
}
