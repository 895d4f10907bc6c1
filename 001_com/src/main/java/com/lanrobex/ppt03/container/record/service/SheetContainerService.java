/*
 * Answers queries over a sheet record's children and turns its drawing into renderable elements.
 * Lookups first find the PPDrawing child, then descend its Escher tree to reach the root's direct
 * shape container, a text-box wrapper by shape id, or a shape container by id inside the first
 * shape group. extractAllShapes and extractMasterShapes walk shape groups recursively: a group
 * whose first shape reports isTable goes to the table renderer, and each other shape goes to
 * convertShapes, which picks a picture, text or auto-shape renderer. getMainMaster resolves a
 * slide's master through the global id-to-record map.
 */
package com.lanrobex.ppt03.container.record.service;

import com.lanrobex.edit.ppt03.rendering.entity.element.DrawableElement;
import com.lanrobex.edit.ppt03.rendering.entity.element.Picture;
import com.lanrobex.edit.ppt03.rendering.entity.element.Shape;
import com.lanrobex.edit.ppt03.rendering.entity.element.Table;
import com.lanrobex.escher.record.EscherRecord;
import com.lanrobex.escher.record.atom.MsofbtClientData;
import com.lanrobex.escher.record.container.MsofbtDgContainer;
import com.lanrobex.escher.record.container.MsofbtSpContainer;
import com.lanrobex.escher.record.container.MsofbtSpgrContainer;
import com.lanrobex.escher.record.container.service.MsofbtSpContainerService;
import com.lanrobex.ppt03.Record;
import com.lanrobex.ppt03.RecordContainerService;
import com.lanrobex.ppt03.atom.record.ColorSchemeAtom;
import com.lanrobex.ppt03.atom.record.OEPlaceholderAtom;
import com.lanrobex.ppt03.container.record.EscherTextboxWrapper;
import com.lanrobex.ppt03.container.record.PPDrawing;
import com.lanrobex.ppt03.container.record.SheetContainer;
import com.lanrobex.ppt03.container.record.Slide;
import com.lanrobex.ppt03.convertor.AbstractElementService;
import com.lanrobex.ppt03.convertor.PowerPoint;
import com.lanrobex.ppt03.convertor.RenderAutoShapeService;
import com.lanrobex.ppt03.convertor.RenderPictureService;
import com.lanrobex.ppt03.convertor.RenderTableService;
import com.lanrobex.ppt03.convertor.RenderTextShapeService;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.util.RecordAtomUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SheetContainerService extends RecordContainerService {
	private boolean isMaster = false;

	public boolean isMaster() {
		return isMaster;
	}

	public void setMaster(boolean isMaster) {
		this.isMaster = isMaster;
	}

	/**
	 * Only a ColorSchemeAtom that appears after the first PPDrawing child counts, and one placed
	 * before it is ignored. Returns null when none follows.
	 */
	public ColorSchemeAtom getColorSchemeAtom() {
		boolean flag = false;
		for (Iterator<Record> iter = recordContainer.getChildren().iterator(); iter
				.hasNext();) {
			Record r = iter.next();
			if (r instanceof PPDrawing) {
				flag = true;
			}
			if (flag && r instanceof ColorSchemeAtom) {
				return (ColorSchemeAtom) r;
			}
		}
		return null;
	}

	/**
	 * Matches on the type code rather than the class, and returns the first hit or null.
	 */
	public PPDrawing getPPDrawing() {
		for (Iterator<Record> iter = recordContainer.getChildren().iterator(); iter
				.hasNext();) {
			Record r = iter.next();
			if (r.getType() == PPDrawing.TYPE) {
				return (PPDrawing) r;
			}
		}
		return null;
	}

	/**
	 * 注意：<DG>的SpContainer跟<SPGR>的SpContainer还不一样
	 */
	public MsofbtSpContainer getSpcontainerFromDg() {
		// Searches only the direct children of the root drawing container, so shape containers
		// nested inside shape groups are never returned. Returns null when there is no drawing or
		// no such child.
		PPDrawing ppdrawing = getPPDrawing();
		if (ppdrawing == null || ppdrawing.getEscherRecords() == null
				|| ppdrawing.getEscherRecords().length == 0)
			return null;
		MsofbtSpContainer sp = null;
		MsofbtDgContainer dgContainer = (MsofbtDgContainer) ppdrawing
				.getEscherRecords()[0];
		Iterator<EscherRecord> iter2 = dgContainer.getChildren().iterator();
		while (iter2.hasNext()) {
			EscherRecord spContainer = iter2.next();
			if (spContainer.getType() == MsofbtSpContainer.TYPE) {
				sp = (MsofbtSpContainer) spContainer;
				break;
			}
		}
		return sp;
	}

	/**
	 * 根据shapeId来获取textbox
	 * 
	 * @throws IOException
	 */
	public EscherTextboxWrapper getTextBox(int shapeId) throws IOException {
		// Wrappers come from the list built when the drawing was read, and the first wrapper whose
		// shape id matches is returned.
		PPDrawing ppdrawing = getPPDrawing();
		ArrayList<EscherTextboxWrapper> tbxWrappers = ppdrawing
				.getTextboxWrappers();
		EscherTextboxWrapper tbx = null;
		for (int i = 0; i < tbxWrappers.size(); i++) {
			tbx = tbxWrappers.get(i);
			if (tbx.getShapeId() == shapeId) {// 最好只有一个符合
				return tbx;
			}
		}
		return null;
	}

	/**
	 * 根据parent record的sheetId，获取真正的master sheet
	 * ，注意这里目前没有考虑多个Master的情况，Title Master 和 Main Master
	 */
	public SheetContainer getMainMaster(Integer sheetId) {
		// If the id maps to a non-Slide record, the cast fails, the exception is caught and null
		// is returned. Otherwise the slide's master reference is resolved to a sheet through the
		// same id map.
		HashMap<Integer, Record> idRecord = PowerPoint.getInstance()
				.getIdRecord();
		SheetContainer master = null;

		Slide slide = null;
		try {
			slide = (Slide) idRecord.get(sheetId);
		} catch (Exception e) {
			// 可能不是Slide
			return master;
		}
		SlideService slideService = new SlideService();
		slideService.setRecordContainer(slide);
		Integer masterSheetId = slideService.getMasterSheetId(slideService
				.getMasteId());
		master = (SheetContainer) idRecord.get(masterSheetId);

		// 需要再循环一次 @todo:需要有一个master的循环获取方式
		if (master.getType() == Slide.TYPE) {
			SlideService slideService1 = new SlideService();
			slideService1.setRecordContainer(master);
			masterSheetId = slideService1.getMasterSheetId(slideService1
					.getMasteId());
			master = (SheetContainer) idRecord.get(masterSheetId);
		}

		return master;
	}

	/**
	 * 提取所有的shape元素，包括图片，table，textshape，autoshape
	 * 
	 * @param sheetId
	 *            实际上的sheetId
	 * @throws IOException
	 */
	public void extractAllShapes(Integer sheetId,
			ArrayList<DrawableElement> elements) throws IOException {
		PPDrawing record = getPPDrawing();
		// Nothing is added to elements when the sheet has no drawing.
		if (record == null) {
			return;
		}

		// 根据PPDrawing来extract所有的shapes
		PPDrawingService drawingSVS = new PPDrawingService();
		// A throwaway PPDrawingService is used here only for its shape-group lookup.
		drawingSVS.setRecordContainer(record);
		MsofbtSpgrContainer firstSpgrContainer = drawingSVS
				.getFirstSpgrContainer();
		extractSpFromSpgr(sheetId, firstSpgrContainer, elements);
	}

	private void extractSpFromSpgr(Integer sheetId, MsofbtSpgrContainer spgr,
			ArrayList<DrawableElement> elements) throws IOException {
		MsofbtSpContainerService spService = new MsofbtSpContainerService();
		Iterator<EscherRecord> iter3 = spgr.getChildren().iterator();
		// 第一个children是group shape
		MsofbtSpContainer firstSpContainer = (MsofbtSpContainer) iter3.next();
		// The first child is treated as the group's own shape. When it reports a table, the whole
		// group is rendered as a single Table and its remaining children are never visited.
		spService.setContainer(firstSpContainer);

		if (spService.isTable()) {
			Table element = new Table(null);
			RenderTableService tableService = new RenderTableService();
			element.putAttribute("shapeId", spService.getSpid());
			element.putAttribute("sheetId", sheetId);
			tableService.setElement(element);
			tableService.setContainer(spgr);
			element = tableService.getRenderTable();
			if (element != null) {
				elements.add(element);
			}
		} else {
			// Children after the first are converted in order, recursing into nested groups, so
			// elements come out in document order. Children of any other type are ignored.
			while (iter3.hasNext()) {
				EscherRecord sp = iter3.next();
				if (sp.getType() == MsofbtSpContainer.TYPE) {
					// 转换SpContainer
					convertShapes(sheetId, (MsofbtSpContainer) sp, elements);

				} else if (sp.getType() == MsofbtSpgrContainer.TYPE) {
					// 递归
					extractSpFromSpgr(sheetId, (MsofbtSpgrContainer) sp,
							elements);
				}
			}
		}
	}

	private void convertShapes(Integer sheetId, MsofbtSpContainer spContainer,
			ArrayList<DrawableElement> elements) throws IOException {
		MsofbtSpContainerService spService = new MsofbtSpContainerService();
		spService.setContainer(spContainer);

		int shapeId = spService.getSpid();

		DrawableElement element = null;
		AbstractElementService service = null;
		// Shape type 75 goes to the picture renderer, 202 and 1 go to the text-shape renderer, and
		// every other value goes to the auto-shape renderer. Each element carries sheetId and
		// shapeId attributes for its renderer, and a null result from getElement is dropped.
		switch (spService.getShapeType()) {
		case 75:
			element = new Picture(null, null);
			service = new RenderPictureService();
			element.putAttribute("sheetId", sheetId);
			element.putAttribute("shapeId", shapeId);
			service.setElement(element);
			element = service.getElement();
			if (element != null) {
				elements.add(element);
			}
			break;
		case 202:
		case 1:// 普通的textbox
			element = new Shape(null);
			service = new RenderTextShapeService();
			element.putAttribute("sheetId", sheetId);
			element.putAttribute("shapeId", shapeId);
			service.setElement(element);
			element = service.getElement();
			if (element != null) {
				elements.add(element);
			}

			break;
		default:// 其他的shape，包括autoshape:ellipse,smiley face,flow chart...
			element = new Shape(null);
			service = new RenderAutoShapeService();
			element.putAttribute("sheetId", sheetId);
			element.putAttribute("shapeId", shapeId);
			service.setElement(element);
			element = service.getElement();
			if (element != null) {
				elements.add(element);
			}
			break;

		}
	}

	/**
	 * 根据shapeId从spgr中获取SpContainer
	 */
	public MsofbtSpContainer getSpContainerFromSpgr(int shapeId) {
		// Searches the first shape group and its nested groups depth first for a shape container
		// whose spid equals shapeId.
		PPDrawing ppDrawing = getPPDrawing();
		// 根据PPDrawing来extract所有的shapes
		PPDrawingService drawingSVS = new PPDrawingService();
		drawingSVS.setRecordContainer(ppDrawing);
		MsofbtSpgrContainer firstSpgrContainer = drawingSVS
				.getFirstSpgrContainer();
		return extractSpByType(firstSpgrContainer, shapeId);
	}

	private MsofbtSpContainer extractSpByType(MsofbtSpgrContainer spgr,
			int shapeId) {
		MsofbtSpContainerService spService = new MsofbtSpContainerService();
		Iterator<EscherRecord> iter3 = spgr.getChildren().iterator();
		// 第一个children是group shape
		MsofbtSpContainer firstSpContainer = (MsofbtSpContainer) iter3.next();
		spService.setContainer(firstSpContainer);

		// A group whose first shape reports isTable is not searched at all. That first shape is
		// never itself compared against shapeId.
		if (!spService.isTable()) {
			while (iter3.hasNext()) {
				EscherRecord sp = iter3.next();
				if (sp.getType() == MsofbtSpContainer.TYPE) {
					spService.setContainer((MsofbtSpContainer) sp);
					if (spService.getSpid() == shapeId) {
						return (MsofbtSpContainer) sp;
					}
				} else if (sp.getType() == MsofbtSpgrContainer.TYPE) {
					// 递归
					MsofbtSpContainer result = extractSpByType(
							(MsofbtSpgrContainer) sp, shapeId);
					if (result != null) {
						return result;
					}
				}
			}
		}
		return null;
	}

	/**
	 * 判断一个element是不是placeholder
	 * 
	 * @throws IOException
	 */
	private boolean isPlaceHolder(MsofbtSpContainer spContainer)
			throws IOException {
		MsofbtSpContainerService service = new MsofbtSpContainerService();
		service.setContainer(spContainer);
		boolean z = false;
		// Any exception raised while parsing the client data counts as not a placeholder.
		try {
			OEPlaceholderAtom placeholderAtom = getPlaceholderAtom(service);
			z = placeholderAtom != null;
		} catch (Exception e) {
		}
		return z;
	}

	/**
	 * 根据shape获取placeHolderAtom
	 * 
	 * @throws IOException
	 */
	@SuppressWarnings("unchecked")
	public OEPlaceholderAtom getPlaceholderAtom(MsofbtSpContainerService service)
			throws IOException {
		// The client data's remaining bytes hold a sequence of records, each with an 8-byte
		// header. They are parsed in order, and the first record of type 3011 is returned as the
		// placeholder atom.
		EscherRecord clientRecord = service
				.getChildByType(MsofbtClientData.TYPE);

		ArrayList<Record> children = new ArrayList<Record>();

		if (clientRecord != null) {
			// interal records
			byte[] remainingData = ((MsofbtClientData) clientRecord)
					.getRemainingData();

			RecordInputStream ris = new RecordInputStream(remainingData);
			int bytesRemaining = remainingData.length;
			while (bytesRemaining > 0) {
				// read the record header
				Record record = new Record();
				record.setProperty(ris.readShort());
				record.setType(ris.readShort());
				record.setLength(ris.readInt());

				long recordLength = record.getLength();
				// Parsing stops at a negative length or one that overruns the bytes left after the
				// header. With 20 bytes remaining, a length of 12 is accepted because 12 ≤ 20 - 8
				// and leaves 0 remaining, while a length of 13 ends the loop.
				if (recordLength < 0 || recordLength > bytesRemaining - 8) {
					break;
				}

				// process data
				bytesRemaining -= (record.getLength() + 8);
				// The header was only peeked, so this rewind lets getRecordAtom read the whole
				// record starting from its header.
				ris.offset -= 8;
				record = RecordAtomUtil.getRecordAtom(record.getType(), ris);

				children.add(record);
			}

			for (Iterator<Record> iterator = children.iterator(); iterator
					.hasNext();) {
				Record r = iterator.next();
				if (r.getType() == 3011) {
					return (OEPlaceholderAtom) r;
				}
			}
		}

		return null;
	}

	/**
	 * 提取所有的母板shape元素，包括图片
	 * 
	 * @param sheetId
	 *            实际上的sheetId
	 * @throws IOException
	 */
	public void extractMasterShapes(Integer sheetId, MsofbtSpgrContainer spgr,
			ArrayList<DrawableElement> elements) throws IOException {
		// Works like extractSpFromSpgr, except the shape group comes from the caller and shapes
		// whose client data holds a placeholder atom are left out, including those in nested
		// groups.
		MsofbtSpContainerService spService = new MsofbtSpContainerService();
		Iterator<EscherRecord> iter3 = spgr.getChildren().iterator();
		// 第一个children是group shape
		MsofbtSpContainer firstSpContainer = (MsofbtSpContainer) iter3.next();
		spService.setContainer(firstSpContainer);

		if (spService.isTable()) {
			Table element = new Table(null);
			RenderTableService tableService = new RenderTableService();
			element.putAttribute("shapeId", spService.getSpid());
			element.putAttribute("sheetId", sheetId);
			tableService.setElement(element);
			tableService.setContainer(spgr);
			element = tableService.getRenderTable();
			if (element != null) {
				elements.add(element);
			}
		} else {
			while (iter3.hasNext()) {
				EscherRecord sp = iter3.next();
				if (sp.getType() == MsofbtSpContainer.TYPE) {
					// 如果不是placeholder的话，则转换SpContainer
					if (!isPlaceHolder((MsofbtSpContainer) sp)) {
						convertShapes(sheetId, (MsofbtSpContainer) sp, elements);
					}
				} else if (sp.getType() == MsofbtSpgrContainer.TYPE) {
					// 递归
					extractMasterShapes(sheetId, (MsofbtSpgrContainer) sp,
							elements);
				}
			}
		}
	}
}
