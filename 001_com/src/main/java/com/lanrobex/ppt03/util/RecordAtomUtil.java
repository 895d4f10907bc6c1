/*
 * Turns numeric record type codes into per-type service objects in two directions. getRecordAtom
 * lets the service for a code read an atom from a RecordInputStream and returns that atom.
 * getRecordAtomService wraps an atom that already exists in a new service, chosen by the atom's
 * own getType value. Both methods are static and construct a fresh service on every call, so no
 * state is shared between calls. Each code read by getRecordAtom also has a case in
 * getRecordAtomService with the same service class; 4085 and 6002 appear only in the wrapping
 * direction, and codes with no case fall back to UnProcessAtom and UnProcessAtomService on both
 * sides.
 */
package com.lanrobex.ppt03.util;

import com.lanrobex.ppt03.RecordAtom;
import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.AnimationInfoAtom;
import com.lanrobex.ppt03.atom.record.BlipEntityAtom;
import com.lanrobex.ppt03.atom.record.CString;
import com.lanrobex.ppt03.atom.record.ColorSchemeAtom;
import com.lanrobex.ppt03.atom.record.Comment2000Atom;
import com.lanrobex.ppt03.atom.record.CommentIndexAtom10;
import com.lanrobex.ppt03.atom.record.CurrentUserAtom;
import com.lanrobex.ppt03.atom.record.DefaultRulerAtom;
import com.lanrobex.ppt03.atom.record.DocumentAtom;
import com.lanrobex.ppt03.atom.record.DocumentEncryptionAtom;
import com.lanrobex.ppt03.atom.record.EndDocument;
import com.lanrobex.ppt03.atom.record.ExControlAtom;
import com.lanrobex.ppt03.atom.record.ExEmbedAtom;
import com.lanrobex.ppt03.atom.record.ExHyperlinkAtom;
import com.lanrobex.ppt03.atom.record.ExLinkAtom;
import com.lanrobex.ppt03.atom.record.ExMediaAtom;
import com.lanrobex.ppt03.atom.record.ExObjListAtom;
import com.lanrobex.ppt03.atom.record.ExOleObjAtom;
import com.lanrobex.ppt03.atom.record.ExOleObjStgAtom;
import com.lanrobex.ppt03.atom.record.FontEntityAtom;
import com.lanrobex.ppt03.atom.record.GPointAtom;
import com.lanrobex.ppt03.atom.record.GRatioAtom;
import com.lanrobex.ppt03.atom.record.GrColorAtom;
import com.lanrobex.ppt03.atom.record.GuideAtom;
import com.lanrobex.ppt03.atom.record.HeadersFootersAtom;
import com.lanrobex.ppt03.atom.record.InteractiveInfoAtom;
import com.lanrobex.ppt03.atom.record.MasterTextPropAtom;
import com.lanrobex.ppt03.atom.record.NotesAtom;
import com.lanrobex.ppt03.atom.record.OEPlaceholderAtom;
import com.lanrobex.ppt03.atom.record.OEShapeAtom;
import com.lanrobex.ppt03.atom.record.OriginalMainMasterId;
import com.lanrobex.ppt03.atom.record.OutlineTextRefAtom;
import com.lanrobex.ppt03.atom.record.PositionMCAtom;
import com.lanrobex.ppt03.atom.record.RoundTripContentMasterId12;
import com.lanrobex.ppt03.atom.record.RoundTripHFPlaceholdAtom;
import com.lanrobex.ppt03.atom.record.SSSlideInfoAtom;
import com.lanrobex.ppt03.atom.record.SlideAtom;
import com.lanrobex.ppt03.atom.record.SlidePersistAtom;
import com.lanrobex.ppt03.atom.record.SlideTime10Atom;
import com.lanrobex.ppt03.atom.record.SlideViewInfoAtom;
import com.lanrobex.ppt03.atom.record.SrKinsokuAtom;
import com.lanrobex.ppt03.atom.record.StyleTextProp9Atom;
import com.lanrobex.ppt03.atom.record.StyleTextPropAtom;
import com.lanrobex.ppt03.atom.record.TextBytesAtom;
import com.lanrobex.ppt03.atom.record.TextCharsAtom;
import com.lanrobex.ppt03.atom.record.TextHeaderAtom;
import com.lanrobex.ppt03.atom.record.TextMasterStyle9Atom;
import com.lanrobex.ppt03.atom.record.TextPFExceptionAtom;
import com.lanrobex.ppt03.atom.record.TextRulerAtom;
import com.lanrobex.ppt03.atom.record.TextSpecInfoAtom;
import com.lanrobex.ppt03.atom.record.TxInteractiveInfoAtom;
import com.lanrobex.ppt03.atom.record.TxMasterStyleAtom;
import com.lanrobex.ppt03.atom.record.UnProcessAtom;
import com.lanrobex.ppt03.atom.record.VBAInfoAtom;
import com.lanrobex.ppt03.atom.record.ViewInfoAtom;
import com.lanrobex.ppt03.atom.service.AnimationInfoAtomService;
import com.lanrobex.ppt03.atom.service.BlipEntityAtomService;
import com.lanrobex.ppt03.atom.service.CStringService;
import com.lanrobex.ppt03.atom.service.ColorSchemeAtomService;
import com.lanrobex.ppt03.atom.service.Comment2000AtomService;
import com.lanrobex.ppt03.atom.service.CommentIndexAtom10Service;
import com.lanrobex.ppt03.atom.service.CurrentUserAtomService;
import com.lanrobex.ppt03.atom.service.DefaultRulerAtomService;
import com.lanrobex.ppt03.atom.service.DocumentAtomService;
import com.lanrobex.ppt03.atom.service.DocumentEncryptionAtomService;
import com.lanrobex.ppt03.atom.service.EndDocumentService;
import com.lanrobex.ppt03.atom.service.ExControlAtomService;
import com.lanrobex.ppt03.atom.service.ExEmbedAtomService;
import com.lanrobex.ppt03.atom.service.ExHyperlinkAtomService;
import com.lanrobex.ppt03.atom.service.ExLinkAtomService;
import com.lanrobex.ppt03.atom.service.ExMediaAtomService;
import com.lanrobex.ppt03.atom.service.ExObjListAtomService;
import com.lanrobex.ppt03.atom.service.ExOleObjAtomService;
import com.lanrobex.ppt03.atom.service.ExOleObjStgAtomService;
import com.lanrobex.ppt03.atom.service.FontEntityAtomService;
import com.lanrobex.ppt03.atom.service.GPointAtomService;
import com.lanrobex.ppt03.atom.service.GRatioAtomService;
import com.lanrobex.ppt03.atom.service.GrColorAtomService;
import com.lanrobex.ppt03.atom.service.GuideAtomService;
import com.lanrobex.ppt03.atom.service.HeadersFootersAtomService;
import com.lanrobex.ppt03.atom.service.InteractiveInfoAtomService;
import com.lanrobex.ppt03.atom.service.MasterTextPropAtomService;
import com.lanrobex.ppt03.atom.service.NotesAtomService;
import com.lanrobex.ppt03.atom.service.OEPlaceholderAtomService;
import com.lanrobex.ppt03.atom.service.OEShapeAtomService;
import com.lanrobex.ppt03.atom.service.OriginalMainMasterIdService;
import com.lanrobex.ppt03.atom.service.OutlineTextRefAtomService;
import com.lanrobex.ppt03.atom.service.PositionMCAtomService;
import com.lanrobex.ppt03.atom.service.RoundTripContentMasterId12Service;
import com.lanrobex.ppt03.atom.service.RoundTripHFPlaceholdAtomService;
import com.lanrobex.ppt03.atom.service.SSSlideInfoAtomService;
import com.lanrobex.ppt03.atom.service.SlideAtomService;
import com.lanrobex.ppt03.atom.service.SlidePersistAtomService;
import com.lanrobex.ppt03.atom.service.SlideTime10AtomService;
import com.lanrobex.ppt03.atom.service.SlideViewInfoAtomService;
import com.lanrobex.ppt03.atom.service.SrKinsokuAtomService;
import com.lanrobex.ppt03.atom.service.StyleTextProp9AtomService;
import com.lanrobex.ppt03.atom.service.StyleTextPropAtomService;
import com.lanrobex.ppt03.atom.service.TextBytesAtomService;
import com.lanrobex.ppt03.atom.service.TextCharsAtomService;
import com.lanrobex.ppt03.atom.service.TextHeaderAtomService;
import com.lanrobex.ppt03.atom.service.TextMasterStyle9AtomService;
import com.lanrobex.ppt03.atom.service.TextPFExceptionAtomService;
import com.lanrobex.ppt03.atom.service.TextRulerAtomService;
import com.lanrobex.ppt03.atom.service.TextSpecInfoAtomService;
import com.lanrobex.ppt03.atom.service.TxInteractiveInfoAtomService;
import com.lanrobex.ppt03.atom.service.TxMasterStyleAtomService;
import com.lanrobex.ppt03.atom.service.UnProcessAtomService;
import com.lanrobex.ppt03.atom.service.VBAInfoAtomService;
import com.lanrobex.ppt03.atom.service.ViewInfoAtomService;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.sheetmap.record.PersistPtrIncrementalBlock;
import com.lanrobex.ppt03.sheetmap.record.UserEditAtom;
import com.lanrobex.ppt03.sheetmap.record.service.PersistPtrIncrementalBlockService;
import com.lanrobex.ppt03.sheetmap.record.service.UserEditAtomService;

import java.io.IOException;

/**
 * Has no fields and only static methods, so callers use it without an instance, and concurrent
 * calls touch no common data held by this class.
 */
public class RecordAtomUtil {

	/**
	 * Reads one atom by constructing the service for the given type, calling its read on ris and
	 * returning the atom taken from that service's getter. The type comes from the caller and is
	 * not checked against the stream here, so a wrong code makes a different service consume the
	 * same bytes. An IOException thrown by read propagates unchanged and nothing is returned.
	 * Example: type 3999 selects TextHeaderAtomService, which reads from ris, and
	 * getTextHeaderAtom supplies the result.
	 */
	public static RecordAtom getRecordAtom(short type, RecordInputStream ris)
			throws IOException {
		// Every branch, default included, assigns ra before its break, so this null is always
		// replaced before the return.
		RecordAtom ra = null;
		// type is a short, so a code above 32767 would arrive negative; every label here is
		// positive, so such a value can only reach the default branch.
		switch (type) {
		// Each typed branch follows the same order: construct the service, call read on ris, then
		// take the atom from the service's getter, which becomes the return value.
		case 1001: {
			DocumentAtomService das = new DocumentAtomService();
			das.read(ris);
			ra = das.getDocumentAtom();

			break;
		}
		// EndDocument is read through its own service like every other atom; this method returns
		// it without treating it as the end of anything, so stopping at it is left to whoever
		// calls this method.
		case 1002: {
			EndDocumentService endDocumentService = new EndDocumentService();
			endDocumentService.read(ris);
			ra = endDocumentService.getEndDocument();

			break;
		}
		case 1007: {
			SlideAtomService sas = new SlideAtomService();
			// An IOException from this read leaves the method at once; the getter on the next line
			// is never called and no partly read atom is returned.
			sas.read(ris);
			ra = sas.getSlideAtom();
			break;
		}
		case 1009: {
			NotesAtomService notesAtomService = new NotesAtomService();
			notesAtomService.read(ris);
			ra = notesAtomService.getNotesAtom();
			break;
		}
		// The atom returned for 1011 is passed on as a plain RecordAtom; getRecordAtomService
		// later casts an atom reporting 1011 to SlidePersistAtom, so the object's reported type
		// and its class have to agree for that round trip.
		case 1011: {
			SlidePersistAtomService slidePersistAtomService = new SlidePersistAtomService();
			slidePersistAtomService.read(ris);
			ra = slidePersistAtomService.getSlidePersistAtom();
			break;
		}
		case 1017: {
			SSSlideInfoAtomService ssService = new SSSlideInfoAtomService();
			ssService.read(ris);
			ra = ssService.getSsSlideInfoAtom();
			break;
		}
		case 1019: {
			GuideAtomService guideAtomService = new GuideAtomService();
			guideAtomService.read(ris);
			ra = guideAtomService.getGuideAtom();
			break;
		}
		case 1021: {
			ViewInfoAtomService viewInfoAtomService = new ViewInfoAtomService();
			viewInfoAtomService.read(ris);
			ra = viewInfoAtomService.getViewInfoAtom();
			break;
		}
		case 1022: {
			SlideViewInfoAtomService slideViewInfoAtomService = new SlideViewInfoAtomService();
			slideViewInfoAtomService.read(ris);
			ra = slideViewInfoAtomService.getSlideViewInfoAtom();
			break;
		}

		case 1024: {
			VBAInfoAtomService vbaInfoAtomService = new VBAInfoAtomService();
			vbaInfoAtomService.read(ris);
			ra = vbaInfoAtomService.getvBAInfoAtom();
			break;
		}

		case 1034: {
			ExObjListAtomService exObjListAtomService = new ExObjListAtomService();
			exObjListAtomService.read(ris);
			ra = exObjListAtomService.getExObjListAtom();
			break;
		}

		// Variable names such as ir differ from branch to branch but play no part; only the
		// service class and its getter decide the result.
		case 1052: {
			OriginalMainMasterIdService ir = new OriginalMainMasterIdService();
			ir.read(ris);
			ra = ir.getOriginalMainMasterId();
			break;
		}
		// Two codes share one block and one service class, so both give atoms of the same class;
		// getRecordAtomService also lists 1053 and 1055 together, so an atom reporting either code
		// is wrapped back in RoundTripHFPlaceholdAtomService.
		case 1053:
		case 1055: {
			RoundTripHFPlaceholdAtomService roundTripHFPlaceholdAtomService = new RoundTripHFPlaceholdAtomService();
			roundTripHFPlaceholdAtomService.read(ris);
			ra = roundTripHFPlaceholdAtomService.getRoundTripHFPlaceholdAtom();
			break;
		}
		case 1058: {
			RoundTripContentMasterId12Service rt = new RoundTripContentMasterId12Service();
			rt.read(ris);
			ra = rt.getRoundTripContentMasterId12();
			break;
		}

		case 2032: {
			ColorSchemeAtomService colorSchemeAtomService = new ColorSchemeAtomService();
			colorSchemeAtomService.read(ris);
			ra = colorSchemeAtomService.getColorSchemeAtom();
			break;
		}

		case 2041: {
			BlipEntityAtomService blipEntityAtomService = new BlipEntityAtomService();
			blipEntityAtomService.read(ris);
			ra = blipEntityAtomService.getBlipEntityAtom();
			break;
		}

		// Code 3009 and code 4035 further down both use ExOleObjAtomService, each through its own
		// new instance, so both return whatever getExOleObjAtom yields.
		case 3009: {
			ExOleObjAtomService exOleObjAtomService = new ExOleObjAtomService();
			exOleObjAtomService.read(ris);
			ra = exOleObjAtomService.getExOleObjAtom();
			break;
		}

		case 3011: {
			OEPlaceholderAtomService oePlaceholderAtomService = new OEPlaceholderAtomService();
			oePlaceholderAtomService.read(ris);
			ra = oePlaceholderAtomService.getOEPlaceholderAtom();
			break;
		}

		case 3031: {
			GRatioAtomService gRatioAtomService = new GRatioAtomService();
			gRatioAtomService.read(ris);
			ra = gRatioAtomService.getGRatioAtom();
			break;
		}
		case 3034: {
			GPointAtomService gPointAtomService = new GPointAtomService();
			gPointAtomService.read(ris);
			ra = gPointAtomService.getGPointAtom();
			break;
		}

		case 3035: {
			OEShapeAtomService oeShapeAtomServcie = new OEShapeAtomService();
			oeShapeAtomServcie.read(ris);
			ra = oeShapeAtomServcie.getOEShapeAtom();
			break;
		}

		case 3998: {
			OutlineTextRefAtomService outlineTextRefAtomService = new OutlineTextRefAtomService();
			outlineTextRefAtomService.read(ris);
			ra = outlineTextRefAtomService.getOutlineTextRefAtom();
			break;
		}

		case 3999: {
			TextHeaderAtomService textHeaderAtomService = new TextHeaderAtomService();
			textHeaderAtomService.read(ris);
			ra = textHeaderAtomService.getTextHeaderAtom();
			break;
		}

		// Codes 4000 and 4008 go to different services, TextCharsAtomService and
		// TextBytesAtomService, so the code passed in alone decides which of the two parses the
		// record.
		case 4000: {
			TextCharsAtomService textCharsAtomService = new TextCharsAtomService();
			textCharsAtomService.read(ris);
			ra = textCharsAtomService.getTextCharsAtom();
			break;
		}

		case 4001: {
			StyleTextPropAtomService styleTextPropAtomService = new StyleTextPropAtomService();
			styleTextPropAtomService.read(ris);
			ra = styleTextPropAtomService.getStyleTextPropAtom();
			break;
		}

		case 4002: {
			MasterTextPropAtomService masterTextPropAtomService = new MasterTextPropAtomService();
			masterTextPropAtomService.read(ris);
			ra = masterTextPropAtomService.getMasterTextPropAtom();
			break;
		}

		case 4003: {
			TxMasterStyleAtomService txMasterStyleAtomService = new TxMasterStyleAtomService();
			txMasterStyleAtomService.read(ris);
			ra = txMasterStyleAtomService.getTxMasterStyleAtom();
			break;
		}
		case 4005: {
			TextPFExceptionAtomService textparaService = new TextPFExceptionAtomService();
			textparaService.read(ris);
			ra = textparaService.getTextPFExceptionAtom();
			break;
		}

		case 4006: {
			TextRulerAtomService textRulerAtomService = new TextRulerAtomService();
			textRulerAtomService.read(ris);
			ra = textRulerAtomService.getTextRulerAtom();
			break;
		}

		case 4008: {
			TextBytesAtomService textBytesAtomService = new TextBytesAtomService();
			textBytesAtomService.read(ris);
			ra = textBytesAtomService.getTextBytesAtom();
			break;
		}

		case 4010: {
			TextSpecInfoAtomService textSpecInfoAtomService = new TextSpecInfoAtomService();
			textSpecInfoAtomService.read(ris);
			ra = textSpecInfoAtomService.getTextSpecInfoAtom();
			break;
		}

		case 4011: {
			DefaultRulerAtomService defaultRulerAtomService = new DefaultRulerAtomService();
			defaultRulerAtomService.read(ris);
			ra = defaultRulerAtomService.getDefaultRulerAtom();
			break;
		}

		// 4012 is a separate code with its own service, StyleTextProp9AtomService, not a variant
		// handled by the 4001 branch; getRecordAtomService casts the two to different classes.
		case 4012: {
			StyleTextProp9AtomService styleTextProp9AtomService = new StyleTextProp9AtomService();
			styleTextProp9AtomService.read(ris);
			ra = styleTextProp9AtomService.getStyleTextProp9Atom();
			break;
		}

		// 4003 and 4013 likewise go to different services, TxMasterStyleAtomService and
		// TextMasterStyle9AtomService, and are cast back to different classes when wrapped.
		case 4013: {
			TextMasterStyle9AtomService styleAtomService = new TextMasterStyle9AtomService();
			styleAtomService.read(ris);
			ra = styleAtomService.getTextMasterStyle9Atom();
			break;
		}

		case 4023: {
			FontEntityAtomService fontEntityAtomService = new FontEntityAtomService();
			fontEntityAtomService.read(ris);
			ra = fontEntityAtomService.getFontEntityAtom();
			break;
		}

		case 4026: {
			CStringService cStringService = new CStringService();
			cStringService.read(ris);
			ra = cStringService.getcString();
			break;
		}

		// Same service class as case 3009; a separate instance is built here, so no service object
		// is reused across the two codes.
		case 4035: {
			ExOleObjAtomService oleObjAtomService = new ExOleObjAtomService();
			oleObjAtomService.read(ris);
			ra = oleObjAtomService.getExOleObjAtom();
			break;
		}
		case 4045: {
			ExEmbedAtomService exEmbedAtomService = new ExEmbedAtomService();
			exEmbedAtomService.read(ris);
			ra = exEmbedAtomService.getExEmbedAtom();
			break;
		}
		case 4049: {
			ExLinkAtomService exLinkAtomService = new ExLinkAtomService();
			exLinkAtomService.read(ris);
			ra = exLinkAtomService.getExLinkAtom();
			break;
		}

		case 4050: {
			SrKinsokuAtomService srKinsokuAtomService = new SrKinsokuAtomService();
			srKinsokuAtomService.read(ris);
			ra = srKinsokuAtomService.getSrKinsokuAtom();
			break;
		}

		case 4051: {
			ExHyperlinkAtomService exHyperlinkAtomService = new ExHyperlinkAtomService();
			exHyperlinkAtomService.read(ris);
			ra = exHyperlinkAtomService.getExHyperlinkAtom();
			break;
		}

		// Five codes share this block by falling through the empty labels; for example type 4088
		// drops past the 4087 label into here, and the atom comes from getPositionMCAtom. 4056 is
		// not next to the others numerically but is handled identically.
		case 4056:
		case 4087:
		case 4088:
		case 4089:
		case 4090: {
			PositionMCAtomService positionMCAtomService = new PositionMCAtomService();
			positionMCAtomService.read(ris);
			ra = positionMCAtomService.getPositionMCAtom();
			break;
		}

		case 4058: {
			HeadersFootersAtomService headersFootersAtomService = new HeadersFootersAtomService();
			headersFootersAtomService.read(ris);
			ra = headersFootersAtomService.getHeadersFootersAtom();
			break;
		}
		case 4063: {
			TxInteractiveInfoAtomService txInteractiveInfoAtomService = new TxInteractiveInfoAtomService();
			txInteractiveInfoAtomService.read(ris);
			ra = txInteractiveInfoAtomService.getTxInteractiveInfoAtom();
			break;
		}

		case 4081: {
			AnimationInfoAtomService animationInfoAtomService = new AnimationInfoAtomService();
			animationInfoAtomService.read(ris);
			ra = animationInfoAtomService.getAnimationInfoAtom();
			break;
		}

		case 4083: {
			InteractiveInfoAtomService interactiveInfoAtomService = new InteractiveInfoAtomService();
			interactiveInfoAtomService.read(ris);
			ra = interactiveInfoAtomService.getInteractiveInfoAtom();
			break;
		}
		// 4086 sits between 4083 and 4091 here but after 4113 in getRecordAtomService; Java
		// matches case labels by value, so reordering branches in either switch changes nothing.
		case 4086: {
			CurrentUserAtomService currentUserAtomService = new CurrentUserAtomService();
			currentUserAtomService.read(ris);
			ra = currentUserAtomService.getCurrentUserAtom();
			break;
		}

		case 4091: {
			ExControlAtomService exControlAtomService = new ExControlAtomService();
			exControlAtomService.read(ris);
			ra = exControlAtomService.getExControlAtom();
			break;
		}
		case 4100: {
			ExMediaAtomService exMediaAtomService = new ExMediaAtomService();
			exMediaAtomService.read(ris);
			ra = exMediaAtomService.getExMediaAtom();
			break;
		}

		// 4113 uses ExOleObjStgAtomService, a different class from the ExOleObjAtomService used by
		// 3009 and 4035.
		case 4113: {
			ExOleObjStgAtomService oleAtomService = new ExOleObjStgAtomService();
			oleAtomService.read(ris);
			ra = oleAtomService.getExOleObjStgAtom();
			break;
		}
		case 10002: {
			GrColorAtomService gRColorAtomService = new GrColorAtomService();
			gRColorAtomService.read(ris);
			ra = gRColorAtomService.getGrColorAtom();
			break;
		}

		case 12001: {
			Comment2000AtomService commentAtomService = new Comment2000AtomService();
			commentAtomService.read(ris);
			ra = commentAtomService.getComment2000Atom();
			break;
		}
		case 12005: {
			CommentIndexAtom10Service commentService = new CommentIndexAtom10Service();
			commentService.read(ris);
			ra = commentService.getCommentIndexAtom10();
			break;
		}
		case 12011: {
			SlideTime10AtomService slideTimeService = new SlideTime10AtomService();
			slideTimeService.read(ris);
			ra = slideTimeService.getSlideTime10Atom();
			break;
		}

		// The record for 12052 goes through DocumentEncryptionAtomService like any other; this
		// method performs no decryption or other extra step for it.
		case 12052: {
			DocumentEncryptionAtomService documentEncryptionAtomService = new DocumentEncryptionAtomService();
			documentEncryptionAtomService.read(ris);
			ra = documentEncryptionAtomService.getDocumentEncryptionAtom();
			break;
		}
		// Codes 4085 and 6002 end up here as well, because only getRecordAtomService has cases for
		// them, so reading either yields an UnProcessAtom.
		default: {
			// unknown record types are read into a generic placeholder atom
			UnProcessAtomService unProcessAtomService = new UnProcessAtomService();
			// Unlike every typed branch, this one gives the service a new UnProcessAtom before
			// read is called; service and atom are both new on each call, so no earlier unknown
			// record's object is reused.
			unProcessAtomService.setUnProcessAtom(new UnProcessAtom());
			unProcessAtomService.read(ris);
			ra = unProcessAtomService.getUnProcessAtom();

			break;
		}

		}
		// ra is whatever the chosen getter returned; this method checks neither its nullness nor
		// its class before returning it.
		return ra;
	}

	/**
	 * Wraps an existing atom in a new service picked by ra.getType(), passing the atom in through
	 * that service's typed setter; nothing is read from any stream. A null ra throws
	 * NullPointerException at getType, and an atom whose class does not match its reported type
	 * throws ClassCastException at the cast, before any service is returned. Example: an atom
	 * reporting 4000 is cast to TextCharsAtom and set on a new TextCharsAtomService, which is
	 * returned.
	 */
	public static RecordAtomService getRecordAtomService(RecordAtom ra) {

		// Every branch assigns ras before its break, so this null start value is never what the
		// method returns.
		RecordAtomService ras = null;
		// The switch uses the code the atom reports, not its Java class, so the casts below rely
		// on the two agreeing for every atom passed in.
		switch (ra.getType()) {
		// In each branch the cast is evaluated as the setter's argument, so a mismatched atom
		// throws before the setter runs and the service is never assigned to ras.
		case 1001: {
			DocumentAtomService das = new DocumentAtomService();
			das.setDocumentAtom((DocumentAtom) ra);
			ras = das;

			break;
		}
		case 1002: {
			EndDocumentService endDocumentService = new EndDocumentService();
			endDocumentService.setEndDocument((EndDocument) ra);
			ras = endDocumentService;

			break;
		}
		case 1007: {
			SlideAtomService sas = new SlideAtomService();
			sas.setSlideAtom((SlideAtom) ra);
			ras = sas;

			break;
		}
		case 1009: {
			NotesAtomService notesAtomService = new NotesAtomService();
			notesAtomService.setNotesAtom((NotesAtom) ra);
			ras = notesAtomService;

			break;
		}
		case 1011: {
			SlidePersistAtomService slidePersistAtomService = new SlidePersistAtomService();
			slidePersistAtomService.setSlidePersistAtom((SlidePersistAtom) ra);
			ras = slidePersistAtomService;

			break;
		}
		case 1017: {
			SSSlideInfoAtomService ssService = new SSSlideInfoAtomService();
			ssService.setSsSlideInfoAtom((SSSlideInfoAtom) ra);
			ras = ssService;

			break;
		}
		case 1019: {
			GuideAtomService guideAtomService = new GuideAtomService();
			guideAtomService.setGuideAtom((GuideAtom) ra);
			ras = guideAtomService;

			break;
		}
		case 1021: {
			ViewInfoAtomService viewInfoAtomService = new ViewInfoAtomService();
			viewInfoAtomService.setViewInfoAtom((ViewInfoAtom) ra);
			ras = viewInfoAtomService;
			break;
		}
		case 1022: {
			SlideViewInfoAtomService slideViewInfoAtomService = new SlideViewInfoAtomService();
			slideViewInfoAtomService.setSlideViewInfoAtom((SlideViewInfoAtom) ra);
			ras = slideViewInfoAtomService;

			break;
		}
		case 1024: {
			VBAInfoAtomService vbaInfoAtomService = new VBAInfoAtomService();
			vbaInfoAtomService.setvBAInfoAtom((VBAInfoAtom) ra);
			ras = vbaInfoAtomService;

			break;
		}
		case 1034: {
			ExObjListAtomService exObjListAtomService = new ExObjListAtomService();
			exObjListAtomService.setExObjListAtom((ExObjListAtom) ra);
			ras = exObjListAtomService;

			break;
		}
		case 1052: {
			OriginalMainMasterIdService ir = new OriginalMainMasterIdService();
			ir.setOriginalMainMasterId((OriginalMainMasterId) ra);
			ras = ir;
			break;
		}

		// Both codes cast to RoundTripHFPlaceholdAtom, matching the shared block in getRecordAtom,
		// so atoms read under either code come back to the same service class.
		case 1053:
		case 1055: {
			RoundTripHFPlaceholdAtomService roundTripHFPlaceholdAtomService = new RoundTripHFPlaceholdAtomService();
			roundTripHFPlaceholdAtomService
					.setRoundTripHFPlaceholdAtom((RoundTripHFPlaceholdAtom) ra);
			ras = roundTripHFPlaceholdAtomService;

			break;
		}
		case 1058: {
			RoundTripContentMasterId12Service rt = new RoundTripContentMasterId12Service();
			rt.setRoundTripContentMasterId12((RoundTripContentMasterId12) ra);
			ras = rt;

			break;
		}

		case 2032: {
			ColorSchemeAtomService colorSchemeAtomService = new ColorSchemeAtomService();
			colorSchemeAtomService.setColorSchemeAtom((ColorSchemeAtom) ra);
			ras = colorSchemeAtomService;

			break;
		}

		case 2041: {
			BlipEntityAtomService blipEntityAtomService = new BlipEntityAtomService();
			blipEntityAtomService.setBlipEntityAtom((BlipEntityAtom) ra);
			ras = blipEntityAtomService;

			break;
		}

		// As in getRecordAtom, 3009 and 4035 both wrap an ExOleObjAtom in ExOleObjAtomService, so
		// the two codes cannot be told apart by the service class alone.
		case 3009: {
			ExOleObjAtomService exOleObjAtomService = new ExOleObjAtomService();
			exOleObjAtomService.setExOleObjAtom((ExOleObjAtom) ra);
			ras = exOleObjAtomService;

			break;
		}

		case 3011: {
			OEPlaceholderAtomService oePlaceholderAtomService = new OEPlaceholderAtomService();
			oePlaceholderAtomService.setoEPlaceholderAtom((OEPlaceholderAtom) ra);
			ras = oePlaceholderAtomService;

			break;
		}

		case 3031: {
			GRatioAtomService gRatioAtomService = new GRatioAtomService();
			gRatioAtomService.setGRatioAtom((GRatioAtom) ra);
			ras = gRatioAtomService;

			break;
		}

		case 3034: {
			GPointAtomService gPointAtomService = new GPointAtomService();
			gPointAtomService.setGPointAtom((GPointAtom) ra);
			ras = gPointAtomService;

			break;
		}

		case 3035: {
			OEShapeAtomService oeShapeAtomServcie = new OEShapeAtomService();
			oeShapeAtomServcie.setoEShapeAtom((OEShapeAtom) ra);
			ras = oeShapeAtomServcie;

			break;
		}
		case 3998: {
			OutlineTextRefAtomService outlineTextRefAtomService = new OutlineTextRefAtomService();
			outlineTextRefAtomService.setOutlineTextRefAtom((OutlineTextRefAtom) ra);
			ras = outlineTextRefAtomService;
			break;
		}

		case 3999: {
			TextHeaderAtomService textHeaderAtomService = new TextHeaderAtomService();
			textHeaderAtomService.setTextHeaderAtom((TextHeaderAtom) ra);
			ras = textHeaderAtomService;

			break;
		}

		case 4000: {
			TextCharsAtomService textCharsAtomService = new TextCharsAtomService();
			textCharsAtomService.setTextCharsAtom((TextCharsAtom) ra);
			ras = textCharsAtomService;
			break;
		}

		case 4001: {
			StyleTextPropAtomService styleTextPropAtomService = new StyleTextPropAtomService();
			styleTextPropAtomService.setStyleTextPropAtom((StyleTextPropAtom) ra);
			ras = styleTextPropAtomService;

			break;
		}

		case 4002: {
			MasterTextPropAtomService masterTextPropAtomService = new MasterTextPropAtomService();
			masterTextPropAtomService.setMasterTextPropAtom((MasterTextPropAtom) ra);
			ras = masterTextPropAtomService;

			break;
		}
		case 4003: {
			TxMasterStyleAtomService txMasterStyleAtomService = new TxMasterStyleAtomService();
			txMasterStyleAtomService.setTxMasterStyleAtom((TxMasterStyleAtom) ra);
			ras = txMasterStyleAtomService;

			break;
		}

		case 4005: {
			TextPFExceptionAtomService textparaService = new TextPFExceptionAtomService();
			textparaService.setTextPFExceptionAtom((TextPFExceptionAtom) ra);
			ras = textparaService;

			break;
		}
		case 4006: {
			TextRulerAtomService textRulerAtomService = new TextRulerAtomService();
			textRulerAtomService.setTextRulerAtom((TextRulerAtom) ra);
			ras = textRulerAtomService;

			break;
		}
		// The cast to TextBytesAtom pairs with TextBytesAtomService in getRecordAtom; an atom
		// reporting 4008 but built as a TextCharsAtom fails this cast.
		case 4008: {
			TextBytesAtomService textBytesAtomService = new TextBytesAtomService();
			textBytesAtomService.setTextBytesAtom((TextBytesAtom) ra);
			ras = textBytesAtomService;

			break;
		}

		case 4010: {
			TextSpecInfoAtomService textSpecInfoAtomService = new TextSpecInfoAtomService();
			textSpecInfoAtomService.setTextSpecInfoAtom((TextSpecInfoAtom) ra);
			ras = textSpecInfoAtomService;

			break;
		}

		case 4011: {
			DefaultRulerAtomService defaultRulerAtomService = new DefaultRulerAtomService();
			defaultRulerAtomService.setDefaultRulerAtom((DefaultRulerAtom) ra);
			ras = defaultRulerAtomService;

			break;
		}

		case 4012: {
			StyleTextProp9AtomService styleTextProp9AtomService = new StyleTextProp9AtomService();
			styleTextProp9AtomService.setStyleTextProp9Atom((StyleTextProp9Atom) ra);
			ras = styleTextProp9AtomService;

			break;
		}

		case 4013: {
			TextMasterStyle9AtomService styleAtomService = new TextMasterStyle9AtomService();
			styleAtomService.setTextMasterStyle9Atom((TextMasterStyle9Atom) ra);
			ras = styleAtomService;

			break;
		}
		case 4023: {
			FontEntityAtomService fontEntityAtomService = new FontEntityAtomService();
			fontEntityAtomService.setFontEntityAtom((FontEntityAtom) ra);
			ras = fontEntityAtomService;

			break;
		}

		case 4026: {
			CStringService cStringService = new CStringService();
			cStringService.setcString((CString) ra);
			ras = cStringService;

			break;
		}

		case 4035: {
			ExOleObjAtomService oleObjAtomService = new ExOleObjAtomService();
			oleObjAtomService.setExOleObjAtom((ExOleObjAtom) ra);
			ras = oleObjAtomService;

			break;
		}
		case 4045: {
			ExEmbedAtomService exEmbedAtomService = new ExEmbedAtomService();
			exEmbedAtomService.setExEmbedAtom((ExEmbedAtom) ra);
			ras = exEmbedAtomService;

			break;
		}
		case 4049: {
			ExLinkAtomService exLinkAtomService = new ExLinkAtomService();
			exLinkAtomService.setExLinkAtom((ExLinkAtom) ra);
			ras = exLinkAtomService;

			break;
		}

		case 4050: {
			SrKinsokuAtomService srKinsokuAtomService = new SrKinsokuAtomService();
			srKinsokuAtomService.setSrKinsokuAtom((SrKinsokuAtom) ra);
			ras = srKinsokuAtomService;

			break;
		}

		case 4051: {
			ExHyperlinkAtomService exHyperlinkAtomService = new ExHyperlinkAtomService();
			exHyperlinkAtomService.setExHyperlinkAtom((ExHyperlinkAtom) ra);
			ras = exHyperlinkAtomService;

			break;
		}

		// The same five codes as in getRecordAtom share this block; an atom reporting 4090, for
		// instance, falls through to the cast to PositionMCAtom.
		case 4056:
		case 4087:
		case 4088:
		case 4089:
		case 4090: {
			PositionMCAtomService positionMCAtomService = new PositionMCAtomService();
			positionMCAtomService.setPositionMCAtom((PositionMCAtom) ra);
			ras = positionMCAtomService;
			break;
		}

		case 4058: {
			HeadersFootersAtomService headersFootersAtomService = new HeadersFootersAtomService();
			headersFootersAtomService.setHeadersFootersAtom((HeadersFootersAtom) ra);
			ras = headersFootersAtomService;
			break;
		}

		case 4063: {
			TxInteractiveInfoAtomService txInteractiveInfoAtomService = new TxInteractiveInfoAtomService();
			txInteractiveInfoAtomService.setTxInteractiveInfoAtom((TxInteractiveInfoAtom) ra);
			ras = txInteractiveInfoAtomService;

			break;
		}

		case 4081: {
			AnimationInfoAtomService animationInfoAtomService = new AnimationInfoAtomService();
			animationInfoAtomService.setAnimationInfoAtom((AnimationInfoAtom) ra);
			ras = animationInfoAtomService;

			break;
		}

		case 4083: {
			InteractiveInfoAtomService interactiveInfoAtomService = new InteractiveInfoAtomService();
			interactiveInfoAtomService.setInteractiveInfoAtom((InteractiveInfoAtom) ra);
			ras = interactiveInfoAtomService;

			break;
		}
		// Only a UserEditAtom passes this cast; getRecordAtom has no case for 4085 and would have
		// produced an UnProcessAtom for it, so atoms reaching here with this code have to be built
		// some other way.
		case 4085: {
			UserEditAtomService userEditAtomService = new UserEditAtomService();
			userEditAtomService.setUserEditAtom((UserEditAtom) ra);
			ras = userEditAtomService;

			break;
		}

		case 4091: {
			ExControlAtomService exControlAtomService = new ExControlAtomService();
			exControlAtomService.setExControlAtom((ExControlAtom) ra);
			ras = exControlAtomService;

			break;
		}
		case 4100: {
			ExMediaAtomService exMediaAtomService = new ExMediaAtomService();
			exMediaAtomService.setExMediaAtom((ExMediaAtom) ra);
			ras = exMediaAtomService;

			break;
		}

		case 4113: {
			ExOleObjStgAtomService oleAtomService = new ExOleObjStgAtomService();
			oleAtomService.setExOleObjStgAtom((ExOleObjStgAtom) ra);
			ras = oleAtomService;

			break;
		}
		// This branch mirrors case 4086 in getRecordAtom despite its different position; moving it
		// does not change behaviour.
		case 4086: {
			CurrentUserAtomService currentUserAtomService = new CurrentUserAtomService();
			currentUserAtomService.setCurrentUserAtom((CurrentUserAtom) ra);
			ras = currentUserAtomService;

			break;
		}

		// Like 4085, code 6002 has a case only in this method; the atom must already be a
		// PersistPtrIncrementalBlock, while getRecordAtom reads 6002 through its default branch
		// into an UnProcessAtom.
		case 6002: {
			PersistPtrIncrementalBlockService persistPtrIncrementalBlockService = new PersistPtrIncrementalBlockService();
			persistPtrIncrementalBlockService.setPersistPtrIncrementalBlock((PersistPtrIncrementalBlock)ra);
			ras = persistPtrIncrementalBlockService;
			break;
		}

		case 10002: {
			GrColorAtomService gRColorAtomService = new GrColorAtomService();
			gRColorAtomService.setGrColorAtom((GrColorAtom) ra);
			ras = gRColorAtomService;

			break;
		}

		case 12001: {
			Comment2000AtomService commentAtomService = new Comment2000AtomService();
			commentAtomService.setComment2000Atom((Comment2000Atom) ra);
			ras = commentAtomService;

			break;
		}
		case 12005: {
			CommentIndexAtom10Service commentService = new CommentIndexAtom10Service();
			commentService.setCommentIndexAtom10((CommentIndexAtom10) ra);
			ras = commentService;
			break;
		}
		case 12011: {
			SlideTime10AtomService slideTimeService = new SlideTime10AtomService();
			slideTimeService.setSlideTime10Atom((SlideTime10Atom) ra);
			ras = slideTimeService;

			break;
		}

		// DocumentEncryptionAtom objects are wrapped like any other type; nothing here reads,
		// checks or alters their contents.
		case 12052: {
			DocumentEncryptionAtomService documentEncryptionAtomService = new DocumentEncryptionAtomService();
			documentEncryptionAtomService.setDocumentEncryptionAtom((DocumentEncryptionAtom) ra);
			ras = documentEncryptionAtomService;
			break;

		}
		// Any type with no case above must arrive as an UnProcessAtom, or the cast throws
		// ClassCastException.
		default: {
			// An unlisted code works when the atom came from getRecordAtom's default branch: for
			// example type 9999 is read into an UnProcessAtom there, and the cast here then
			// succeeds.
			UnProcessAtomService unProcessAtomService = new UnProcessAtomService();
			unProcessAtomService.setUnProcessAtom((UnProcessAtom) ra);
			ras = unProcessAtomService;

			break;
		}

		}

		// A new service object comes back on every call, so wrapping the same atom twice gives two
		// distinct services.
		return ras;

	}
}
