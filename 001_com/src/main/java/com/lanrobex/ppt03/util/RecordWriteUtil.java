/*
 * Builds a new binary presentation record for a given numeric record type and writes it to a
 * RecordOutputStream. There are two static dispatch methods: one for atoms, which also returns the
 * atom object, and one for containers, which returns nothing. In the atom method, each type is
 * paired with a record class and its matching service. That service is given a new default
 * instance, writes it, and hands it back through its getter. Containers all pass through one
 * RecordContainerService, and the branches differ only in which container instance is set on it
 * before write. Each call creates its own service objects and keeps nothing between calls. Types
 * without a branch are not rejected; they are routed to the UnProcess atom or container classes.
 */
package com.lanrobex.ppt03.util;

import com.lanrobex.ppt03.RecordAtom;
import com.lanrobex.ppt03.RecordContainerService;
import com.lanrobex.ppt03.atom.record.AnimationInfoAtom;
import com.lanrobex.ppt03.atom.record.BlipEntityAtom;
import com.lanrobex.ppt03.atom.record.CString;
import com.lanrobex.ppt03.atom.record.ColorSchemeAtom;
import com.lanrobex.ppt03.atom.record.Comment2000Atom;
import com.lanrobex.ppt03.atom.record.CommentIndexAtom10;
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
import com.lanrobex.ppt03.atom.record.TextCFExceptionAtom;
import com.lanrobex.ppt03.atom.record.TextCharsAtom;
import com.lanrobex.ppt03.atom.record.TextHeaderAtom;
import com.lanrobex.ppt03.atom.record.TextMasterStyle9Atom;
import com.lanrobex.ppt03.atom.record.TextPFExceptionAtom;
import com.lanrobex.ppt03.atom.record.TextRulerAtom;
import com.lanrobex.ppt03.atom.record.TextSpecInfoAtom;
import com.lanrobex.ppt03.atom.record.TxInteractiveInfoAtom;
import com.lanrobex.ppt03.atom.record.TxMasterStyleAtom;
import com.lanrobex.ppt03.atom.record.TxSIStyleAtom;
import com.lanrobex.ppt03.atom.record.UnProcessAtom;
import com.lanrobex.ppt03.atom.record.VBAInfoAtom;
import com.lanrobex.ppt03.atom.record.ViewInfoAtom;
import com.lanrobex.ppt03.atom.service.AnimationInfoAtomService;
import com.lanrobex.ppt03.atom.service.BlipEntityAtomService;
import com.lanrobex.ppt03.atom.service.CStringService;
import com.lanrobex.ppt03.atom.service.ColorSchemeAtomService;
import com.lanrobex.ppt03.atom.service.Comment2000AtomService;
import com.lanrobex.ppt03.atom.service.CommentIndexAtom10Service;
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
import com.lanrobex.ppt03.atom.service.TextCFExceptionAtomService;
import com.lanrobex.ppt03.atom.service.TextCharsAtomService;
import com.lanrobex.ppt03.atom.service.TextHeaderAtomService;
import com.lanrobex.ppt03.atom.service.TextMasterStyle9AtomService;
import com.lanrobex.ppt03.atom.service.TextPFExceptionAtomService;
import com.lanrobex.ppt03.atom.service.TextRulerAtomService;
import com.lanrobex.ppt03.atom.service.TextSpecInfoAtomService;
import com.lanrobex.ppt03.atom.service.TxInteractiveInfoAtomService;
import com.lanrobex.ppt03.atom.service.TxMasterStyleAtomService;
import com.lanrobex.ppt03.atom.service.TxSIStyleAtomService;
import com.lanrobex.ppt03.atom.service.UnProcessAtomService;
import com.lanrobex.ppt03.atom.service.VBAInfoAtomService;
import com.lanrobex.ppt03.atom.service.ViewInfoAtomService;
import com.lanrobex.ppt03.container.record.AnimationInfo;
import com.lanrobex.ppt03.container.record.BinaryTagData;
import com.lanrobex.ppt03.container.record.BlipCollection9Container;
import com.lanrobex.ppt03.container.record.Document;
import com.lanrobex.ppt03.container.record.Environment;
import com.lanrobex.ppt03.container.record.ExEmbed;
import com.lanrobex.ppt03.container.record.ExHyperlink;
import com.lanrobex.ppt03.container.record.ExObjList;
import com.lanrobex.ppt03.container.record.FontCollection;
import com.lanrobex.ppt03.container.record.HandOut;
import com.lanrobex.ppt03.container.record.HeadersFooters;
import com.lanrobex.ppt03.container.record.MainMaster;
import com.lanrobex.ppt03.container.record.Notes;
import com.lanrobex.ppt03.container.record.PPDrawing;
import com.lanrobex.ppt03.container.record.PPDrawingGroup;
import com.lanrobex.ppt03.container.record.ProgBinaryTag;
import com.lanrobex.ppt03.container.record.ProgTags;
import com.lanrobex.ppt03.container.record.Slide;
import com.lanrobex.ppt03.container.record.UnProcessContainer;
import com.lanrobex.ppt03.container.record.VBAInfo;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

/**
 * Has no fields and only static methods, so there is nothing to initialise and the two methods can
 * be called in any order. The caller must pick the atom or container method for a type itself,
 * because the two switches cover different values.
 */
public class RecordWriteUtil {
    
    /**
     * 根据record type创建相应的record atom, 写入输出流并返回该atom
     */
    public static RecordAtom writeRecordAtom(short type, RecordOutputStream ros) throws IOException {
        // Starts as null and is assigned in every branch, including default. The method can
        // therefore return null only if the chosen service's getter yields null after write.
        RecordAtom recordAtom = null;
        // Matches on the exact value of the short type. For example, 1007 selects the SlideAtom
        // branch. 1008 has no atom branch here and reaches default, although writeRecordContainer
        // maps 1008 to a Notes container.
        switch (type) {
        // Every branch but the shared PositionMC one follows the same order: create the service,
        // set a new atom on it, call write, then read the atom back. The set has to come before
        // write, because write receives only the stream and so can take its record data only from
        // the service's state.
        case 1001:
            DocumentAtomService documentAtomService = new DocumentAtomService();
            documentAtomService.setDocumentAtom(new DocumentAtom());
            documentAtomService.write(ros);
            recordAtom = documentAtomService.getDocumentAtom();
            break;
        case 1007:
            SlideAtomService sas = new SlideAtomService();
            sas.setSlideAtom(new SlideAtom());
            sas.write(ros);
            recordAtom = sas.getSlideAtom();
            break;
        case 1009:
            NotesAtomService notesAtomService = new NotesAtomService();
            notesAtomService.setNotesAtom(new NotesAtom());
            notesAtomService.write(ros);
            recordAtom = notesAtomService.getNotesAtom();
            break;
        // Labels are not in numeric order here (1052 comes before 1017 and 1011). Switch labels
        // match by value, so reordering them does not change behaviour, and a repeated label would
        // be rejected at compile time.
        case 1052:
            OriginalMainMasterIdService ir = new OriginalMainMasterIdService();
            ir.setOriginalMainMasterId(new OriginalMainMasterId());
            ir.write(ros);
            recordAtom = ir.getOriginalMainMasterId();
            break;
        // The atom is constructed with its default field values and nothing is filled in before
        // write. What reaches the stream for this type is whatever a default SSSlideInfoAtom
        // serializes to. The same holds for every branch that constructs its atom here.
        case 1017:
            SSSlideInfoAtomService ssService = new SSSlideInfoAtomService();
            ssService.setSsSlideInfoAtom(new SSSlideInfoAtom());
            ssService.write(ros);
            recordAtom = ssService.getSsSlideInfoAtom();
            break;
        case 1011:
            SlidePersistAtomService slidePersistAtomService = new SlidePersistAtomService();
            slidePersistAtomService.setSlidePersistAtom(new SlidePersistAtom());
            slidePersistAtomService.write(ros);
            recordAtom = slidePersistAtomService.getSlidePersistAtom();
            break;
        case 1019:
            GuideAtomService guideAtomService = new GuideAtomService();
            guideAtomService.setGuideAtom(new GuideAtom());
            guideAtomService.write(ros);
            recordAtom = guideAtomService.getGuideAtom();
            break;
        case 1021:
            ViewInfoAtomService viewInfoAtomService = new ViewInfoAtomService();
            viewInfoAtomService.setViewInfoAtom(new ViewInfoAtom());
            viewInfoAtomService.write(ros);
            recordAtom = viewInfoAtomService.getViewInfoAtom();
            break;
        case 1022:
            SlideViewInfoAtomService slideViewInfoAtomService = new SlideViewInfoAtomService();
            slideViewInfoAtomService.setSlideViewInfoAtom(new SlideViewInfoAtom());
            slideViewInfoAtomService.write(ros);
            recordAtom = slideViewInfoAtomService.getSlideViewInfoAtom();
            break;
        case 1034:
            ExObjListAtomService exObjListAtomService = new ExObjListAtomService();
            exObjListAtomService.setExObjListAtom(new ExObjListAtom());
            exObjListAtomService.write(ros);
            recordAtom = exObjListAtomService.getExObjListAtom();
            break;
        // The service's accessors for this type are spelled setvBAInfoAtom and getvBAInfoAtom. Any
        // rename in that service must be matched in these two calls.
        case 1024:
            VBAInfoAtomService vbaInfoAtomService = new VBAInfoAtomService();
            vbaInfoAtomService.setvBAInfoAtom(new VBAInfoAtom());
            vbaInfoAtomService.write(ros);
            recordAtom = vbaInfoAtomService.getvBAInfoAtom();
            break;
        // The EndDocument record follows the same set, write and get sequence as the atom classes,
        // even though its class name has no Atom suffix.
        case 1002:
            EndDocumentService endDocumentService = new EndDocumentService();
            endDocumentService.setEndDocument(new EndDocument());
            endDocumentService.write(ros);
            recordAtom = endDocumentService.getEndDocument();
            break;
        case 1058:
            RoundTripContentMasterId12Service rt = new RoundTripContentMasterId12Service();
            rt.setRoundTripContentMasterId12(new RoundTripContentMasterId12());
            rt.write(ros);
            recordAtom = rt.getRoundTripContentMasterId12();
            break;
        // This label has no statements and no break, so type 1053 falls through into the 1055
        // branch. Both values therefore write and return a RoundTripHFPlaceholdAtom.
        case 1053:

        // Reached directly for 1055 and by fall-through from 1053. Any statements later placed
        // under the 1053 label would run only for 1053 and would then continue into this branch.
        case 1055:
            RoundTripHFPlaceholdAtomService roundTripHFPlaceholdAtomService = new RoundTripHFPlaceholdAtomService();
            roundTripHFPlaceholdAtomService.setRoundTripHFPlaceholdAtom(new RoundTripHFPlaceholdAtom());
            roundTripHFPlaceholdAtomService.write(ros);
            recordAtom = roundTripHFPlaceholdAtomService.getRoundTripHFPlaceholdAtom();
            break;
        // This service's setter starts with a lowercase "o" while its getter is
        // getOEPlaceholderAtom. Both spellings must stay as they are for the calls to compile.
        case 3011:
            OEPlaceholderAtomService oePlaceholderAtomService = new OEPlaceholderAtomService();
            oePlaceholderAtomService.setoEPlaceholderAtom(new OEPlaceholderAtom());
            oePlaceholderAtomService.write(ros);
            recordAtom = oePlaceholderAtomService.getOEPlaceholderAtom();
            break;
        case 4045:
            ExEmbedAtomService exEmbedAtomService = new ExEmbedAtomService();
            exEmbedAtomService.setExEmbedAtom(new ExEmbedAtom());
            exEmbedAtomService.write(ros);
            recordAtom = exEmbedAtomService.getExEmbedAtom();
            break;
        case 4049:
            ExLinkAtomService exLinkAtomService = new ExLinkAtomService();
            exLinkAtomService.setExLinkAtom(new ExLinkAtom());
            exLinkAtomService.write(ros);
            recordAtom = exLinkAtomService.getExLinkAtom();
            break;
        case 4050:
            SrKinsokuAtomService srKinsokuAtomService = new SrKinsokuAtomService();
            srKinsokuAtomService.setSrKinsokuAtom(new SrKinsokuAtom());
            srKinsokuAtomService.write(ros);
            recordAtom = srKinsokuAtomService.getSrKinsokuAtom();
            break;
        case 4051:
            ExHyperlinkAtomService exHyperlinkAtomService = new ExHyperlinkAtomService();
            exHyperlinkAtomService.setExHyperlinkAtom(new ExHyperlinkAtom());
            exHyperlinkAtomService.write(ros);
            recordAtom = exHyperlinkAtomService.getExHyperlinkAtom();
            break;
        // The text-related types are spread across the switch rather than grouped. Branches exist
        // for 3998 through 4013, with the one gap noted at the 4008 branch.
        case 3999:
            TextHeaderAtomService textHeaderAtomService = new TextHeaderAtomService();
            textHeaderAtomService.setTextHeaderAtom(new TextHeaderAtom());
            textHeaderAtomService.write(ros);
            recordAtom = textHeaderAtomService.getTextHeaderAtom();
            break;
        case 4000:
            TextCharsAtomService textCharsAtomService = new TextCharsAtomService();
            textCharsAtomService.setTextCharsAtom(new TextCharsAtom());
            textCharsAtomService.write(ros);
            recordAtom = textCharsAtomService.getTextCharsAtom();
            break;
        case 4001:
            StyleTextPropAtomService styleTextPropAtomService = new StyleTextPropAtomService();
            styleTextPropAtomService.setStyleTextPropAtom(new StyleTextPropAtom());
            styleTextPropAtomService.write(ros);
            recordAtom = styleTextPropAtomService.getStyleTextPropAtom();
            break;
        case 4002:
            MasterTextPropAtomService masterTextPropAtomService = new MasterTextPropAtomService();
            masterTextPropAtomService.setMasterTextPropAtom(new MasterTextPropAtom());
            masterTextPropAtomService.write(ros);
            recordAtom = masterTextPropAtomService.getMasterTextPropAtom();
            break;
        // Type 4026 uses the CString class. That is the only class in this switch without an
        // Atom-style or record-style name, but it follows the same sequence as the others.
        case 4026:
            CStringService cStringService = new CStringService();
            cStringService.setcString(new CString());
            cStringService.write(ros);
            recordAtom = cStringService.getcString();
            break;
        case 4023:
            FontEntityAtomService fontEntityAtomService = new FontEntityAtomService();
            fontEntityAtomService.setFontEntityAtom(new FontEntityAtom());
            fontEntityAtomService.write(ros);
            recordAtom = fontEntityAtomService.getFontEntityAtom();
            break;
        case 3998:
            OutlineTextRefAtomService outlineTextRefAtomService = new OutlineTextRefAtomService();
            outlineTextRefAtomService.setOutlineTextRefAtom(new OutlineTextRefAtom());
            outlineTextRefAtomService.write(ros);
            recordAtom = outlineTextRefAtomService.getOutlineTextRefAtom();
            break;
        // Types 3009 and 4035 both use ExOleObjAtom and its service. The returned objects
        // therefore have the same class, and the caller cannot tell from the class alone which of
        // the two types was requested.
        case 3009:
            ExOleObjAtomService exOleObjAtomService = new ExOleObjAtomService();
            exOleObjAtomService.setExOleObjAtom(new ExOleObjAtom());
            exOleObjAtomService.write(ros);
            recordAtom = exOleObjAtomService.getExOleObjAtom();
            break;
        // A separate service instance is created for 4035 under a different local name. Its
        // behaviour is identical to the 3009 branch apart from that.
        case 4035:
            ExOleObjAtomService oleObjAtomService = new ExOleObjAtomService();
            oleObjAtomService.setExOleObjAtom(new ExOleObjAtom());
            oleObjAtomService.write(ros);
            recordAtom = oleObjAtomService.getExOleObjAtom();
            break;
        case 3031:
            GRatioAtomService gRatioAtomService = new GRatioAtomService();
            gRatioAtomService.setGRatioAtom(new GRatioAtom());
            gRatioAtomService.write(ros);
            recordAtom = gRatioAtomService.getGRatioAtom();
            break;
        case 2032:
            ColorSchemeAtomService colorSchemeAtomService = new ColorSchemeAtomService();
            colorSchemeAtomService.setColorSchemeAtom(new ColorSchemeAtom());
            colorSchemeAtomService.write(ros);
            recordAtom = colorSchemeAtomService.getColorSchemeAtom();
            break;
        case 3034:
            GPointAtomService gPointAtomService = new GPointAtomService();
            gPointAtomService.setGPointAtom(new GPointAtom());
            gPointAtomService.write(ros);
            recordAtom = gPointAtomService.getGPointAtom();
            break;
        // 10002 and the 12000-range labels below fit within a short, whose maximum is 32767, so
        // they compile against the short selector. A type value above 32767 cannot be passed in at
        // all.
        case 10002:
            GrColorAtomService gRColorAtomService = new GrColorAtomService();
            gRColorAtomService.setGrColorAtom(new GrColorAtom());
            gRColorAtomService.write(ros);
            recordAtom = gRColorAtomService.getGrColorAtom();
            break;
        // The local variable name for this service is misspelled, but it is used consistently
        // within the branch. Renaming it has no effect outside this case.
        case 3035:
            OEShapeAtomService oeShapeAtomServcie = new OEShapeAtomService();
            oeShapeAtomServcie.setoEShapeAtom(new OEShapeAtom());
            oeShapeAtomServcie.write(ros);
            recordAtom = oeShapeAtomServcie.getOEShapeAtom();
            break;
        case 2041:
            BlipEntityAtomService blipEntityAtomService = new BlipEntityAtomService();
            blipEntityAtomService.setBlipEntityAtom(new BlipEntityAtom());
            blipEntityAtomService.write(ros);
            recordAtom = blipEntityAtomService.getBlipEntityAtom();
            break;
        case 4009:
            TxSIStyleAtomService txSIStyleAtomService = new TxSIStyleAtomService();
            txSIStyleAtomService.setTxSIStyleAtom(new TxSIStyleAtom());
            txSIStyleAtomService.write(ros);
            recordAtom = txSIStyleAtomService.getTxSIStyleAtom();
            break;
        case 4011:
            DefaultRulerAtomService defaultRulerAtomService = new DefaultRulerAtomService();
            defaultRulerAtomService.setDefaultRulerAtom(new DefaultRulerAtom());
            defaultRulerAtomService.write(ros);
            recordAtom = defaultRulerAtomService.getDefaultRulerAtom();
            break;
        case 4012:
            StyleTextProp9AtomService styleTextProp9AtomService = new StyleTextProp9AtomService();
            styleTextProp9AtomService.setStyleTextProp9Atom(new StyleTextProp9Atom());
            styleTextProp9AtomService.write(ros);
            recordAtom = styleTextProp9AtomService.getStyleTextProp9Atom();
            break;
        case 4081:
            AnimationInfoAtomService animationInfoAtomService = new AnimationInfoAtomService();
            animationInfoAtomService.setAnimationInfoAtom(new AnimationInfoAtom());
            animationInfoAtomService.write(ros);
            recordAtom = animationInfoAtomService.getAnimationInfoAtom();
            break;
        case 4083:
            InteractiveInfoAtomService interactiveInfoAtomService = new InteractiveInfoAtomService();
            interactiveInfoAtomService.setInteractiveInfoAtom(new InteractiveInfoAtom());
            interactiveInfoAtomService.write(ros);
            recordAtom = interactiveInfoAtomService.getInteractiveInfoAtom();
            break;
        // The 12000-range types (12001, 12005, 12011 and 12052) are placed among unrelated values
        // rather than grouped. For example, 12052 sits between 12005 and 12011.
        case 12001:
            Comment2000AtomService commentAtomService = new Comment2000AtomService();
            commentAtomService.setComment2000Atom(new Comment2000Atom());
            commentAtomService.write(ros);
            recordAtom = commentAtomService.getComment2000Atom();
            break;
        case 12005:
            CommentIndexAtom10Service commentService = new CommentIndexAtom10Service();
            commentService.setCommentIndexAtom10(new CommentIndexAtom10());
            commentService.write(ros);
            recordAtom = commentService.getCommentIndexAtom10();
            break;
        // As in the other branches, the encryption atom is written with its default field values.
        // Nothing in this method supplies any of its data.
        case 12052:
            DocumentEncryptionAtomService documentEncryptionAtomService = new DocumentEncryptionAtomService();
            documentEncryptionAtomService.setDocumentEncryptionAtom(new DocumentEncryptionAtom());
            documentEncryptionAtomService.write(ros);
            recordAtom = documentEncryptionAtomService.getDocumentEncryptionAtom();
            break;
        case 12011:
            SlideTime10AtomService slideTimeService = new SlideTime10AtomService();
            slideTimeService.setSlideTime10Atom(new SlideTime10Atom());
            slideTimeService.write(ros);
            recordAtom = slideTimeService.getSlideTime10Atom();
            break;
        case 4058:
            HeadersFootersAtomService headersFootersAtomService = new HeadersFootersAtomService();
            headersFootersAtomService.setHeadersFootersAtom(new HeadersFootersAtom());
            headersFootersAtomService.write(ros);
            recordAtom = headersFootersAtomService.getHeadersFootersAtom();
            break;
        case 4063:
            TxInteractiveInfoAtomService txInteractiveInfoAtomService = new TxInteractiveInfoAtomService();
            txInteractiveInfoAtomService.setTxInteractiveInfoAtom(new TxInteractiveInfoAtom());
            txInteractiveInfoAtomService.write(ros);
            recordAtom = txInteractiveInfoAtomService.getTxInteractiveInfoAtom();
            break;
        // These five type values share one branch. Unlike every other branch, no atom is set on
        // the service before write. What write emits and what getPositionMCAtom returns depend
        // entirely on how PositionMCAtomService initialises itself.
        case 4056:
        case 4087:
        case 4088:
        case 4089:
        case 4090:
            PositionMCAtomService positionMCAtomService_Else = new PositionMCAtomService();
            positionMCAtomService_Else.write(ros);
            recordAtom = positionMCAtomService_Else.getPositionMCAtom();
            break;
        // 4013 is handled here, after the 4056–4090 group, even though it is numerically close to
        // 4012. Label placement does not affect matching.
        case 4013:
            TextMasterStyle9AtomService styleAtomService = new TextMasterStyle9AtomService();
            styleAtomService.setTextMasterStyle9Atom(new TextMasterStyle9Atom());
            styleAtomService.write(ros);
            recordAtom = styleAtomService.getTextMasterStyle9Atom();
            break;
        case 4006:
            TextRulerAtomService textRulerAtomService = new TextRulerAtomService();
            textRulerAtomService.setTextRulerAtom(new TextRulerAtom());
            textRulerAtomService.write(ros);
            recordAtom = textRulerAtomService.getTextRulerAtom();
            break;
        // 4007 has no branch, so a type of 4007 takes the default path even though its neighbours
        // 4006 and 4008 are handled.
        case 4008:
            TextBytesAtomService textBytesAtomService = new TextBytesAtomService();
            textBytesAtomService.setTextBytesAtom(new TextBytesAtom());
            textBytesAtomService.write(ros);
            recordAtom = textBytesAtomService.getTextBytesAtom();
            break;
        case 4003:
            TxMasterStyleAtomService txMasterStyleAtomService = new TxMasterStyleAtomService();
            txMasterStyleAtomService.setTxMasterStyleAtom(new TxMasterStyleAtom());
            txMasterStyleAtomService.write(ros);
            recordAtom = txMasterStyleAtomService.getTxMasterStyleAtom();
            break;
        case 4004:
            TextCFExceptionAtomService textAtomService = new TextCFExceptionAtomService();
            textAtomService.setTextCFExceptionAtom(new TextCFExceptionAtom());
            textAtomService.write(ros);
            recordAtom = textAtomService.getTextCFExceptionAtom();
            break;
        case 4005:
            TextPFExceptionAtomService textparaService = new TextPFExceptionAtomService();
            textparaService.setTextPFExceptionAtom(new TextPFExceptionAtom());
            textparaService.write(ros);
            recordAtom = textparaService.getTextPFExceptionAtom();
            break;
        case 4010:
            TextSpecInfoAtomService textSpecInfoAtomService = new TextSpecInfoAtomService();
            textSpecInfoAtomService.setTextSpecInfoAtom(new TextSpecInfoAtom());
            textSpecInfoAtomService.write(ros);
            recordAtom = textSpecInfoAtomService.getTextSpecInfoAtom();
            break;
        // 4100, 4091 and 4113 are the last explicit atom types. A nearby value such as 4114 has no
        // label and reaches default.
        case 4100:
            ExMediaAtomService exMediaAtomService = new ExMediaAtomService();
            exMediaAtomService.setExMediaAtom(new ExMediaAtom());
            exMediaAtomService.write(ros);
            recordAtom = exMediaAtomService.getExMediaAtom();
            break;
        case 4091:
            ExControlAtomService exControlAtomService = new ExControlAtomService();
            exControlAtomService.setExControlAtom(new ExControlAtom());
            exControlAtomService.write(ros);
            recordAtom = exControlAtomService.getExControlAtom();
            break;
        case 4113:
            ExOleObjStgAtomService oleAtomService = new ExOleObjStgAtomService();
            oleAtomService.setExOleObjStgAtom(new ExOleObjStgAtom());
            oleAtomService.write(ros);
            recordAtom = oleAtomService.getExOleObjStgAtom();
            break;
        // Any value not listed above, including negative shorts, is written through
        // UnProcessAtomService instead of raising an error. For example, 9999 yields an
        // UnProcessAtom. A caller that needs to detect unknown types must test the class of the
        // returned object.
        default:
            UnProcessAtomService unProcessAtomService = new UnProcessAtomService();
            unProcessAtomService.setUnProcessAtom(new UnProcessAtom());
            unProcessAtomService.write(ros);
            recordAtom = unProcessAtomService.getUnProcessAtom();
            break;

        }
        
        // The object returned is the one read from the service after write. In every branch except
        // the shared PositionMC one, its atom was constructed during this call, so repeated calls
        // with the same type return different instances.
        return recordAtom;
    }
    
    /**
     * 根据record type创建相应的record container并写入输出流, 未知类型写入UnProcessContainer
     */
    public static void writeRecordContainer(short type, RecordOutputStream ros) throws IOException {
        // One service is created before the switch and used by whichever branch runs. Only the
        // container instance set on it differs. The method returns nothing, so the container
        // written here cannot be reached by the caller afterwards.
        RecordContainerService recordContainerService = new RecordContainerService();
        // The values here differ from the atom switch. For example, 1000 here writes a Document
        // container, while 1000 passed to writeRecordAtom has no label and reaches its default.
        // Choosing the wrong method for a type still writes something, just an UnProcess record.
        switch (type) {
        // As in the atom method, the container has to be set before write, because write receives
        // only the stream and takes the container from the service.
        case 1000:
            recordContainerService.setRecordContainer(new Document());
            recordContainerService.write(ros);
            break;
        case 2005:
            recordContainerService.setRecordContainer(new FontCollection());
            recordContainerService.write(ros);
            break;
        case 1016:
            recordContainerService.setRecordContainer(new MainMaster());
            recordContainerService.write(ros);
            break;
        case 1006:
            recordContainerService.setRecordContainer(new Slide());
            recordContainerService.write(ros);
            break;
        // 5003 and 4080 both write a new BinaryTagData container. Two distinct type values
        // therefore produce the same container class.
        case 5003:
            recordContainerService.setRecordContainer(new BinaryTagData());
            recordContainerService.write(ros);
            break;
        case 5000:
            recordContainerService.setRecordContainer(new ProgTags());
            recordContainerService.write(ros);
            break;
        case 4116:
            recordContainerService.setRecordContainer(new AnimationInfo());
            recordContainerService.write(ros);
            break;
        case 5002:
            recordContainerService.setRecordContainer(new ProgBinaryTag());
            recordContainerService.write(ros);
            break;
        // This is the second mapping to BinaryTagData, matching the 5003 branch. A change to
        // either container choice should consider both labels.
        case 4080:
            recordContainerService.setRecordContainer(new BinaryTagData());
            recordContainerService.write(ros);
            break;
        case 1010:
            recordContainerService.setRecordContainer(new Environment());
            recordContainerService.write(ros);
            break;
        case 1036:
            recordContainerService.setRecordContainer(new PPDrawing());
            recordContainerService.write(ros);
            break;
        case 1035:
            recordContainerService.setRecordContainer(new PPDrawingGroup());
            recordContainerService.write(ros);
            break;
        case 1033:
            recordContainerService.setRecordContainer(new ExObjList());
            recordContainerService.write(ros);
            break;
        case 2040:
            recordContainerService.setRecordContainer(new BlipCollection9Container());
            recordContainerService.write(ros);
            break;
        case 1008:
            recordContainerService.setRecordContainer(new Notes());
            recordContainerService.write(ros);
            break;
        case 1023:
            recordContainerService.setRecordContainer(new VBAInfo());
            recordContainerService.write(ros);
            break;
        case 4055:
            recordContainerService.setRecordContainer(new ExHyperlink());
            recordContainerService.write(ros);
            break;
        case 4057:
            recordContainerService.setRecordContainer(new HeadersFooters());
            recordContainerService.write(ros);
            break;
        // 4041 writes a HandOut container. Like the other branches, it creates a new container
        // with default state, so any child records are whatever that class holds after
        // construction.
        case 4041:
            recordContainerService.setRecordContainer(new HandOut());
            recordContainerService.write(ros);
            break;
        case 4044:
            recordContainerService.setRecordContainer(new ExEmbed());
            recordContainerService.write(ros);
            break;
        // Unlisted types become an UnProcessContainer rather than an error, matching the default
        // of the atom method. This is the last label, so leaving out break here has no effect on
        // control flow.
        default:
            recordContainerService.setRecordContainer(new UnProcessContainer());
            // An IOException from write propagates unchanged to the caller. Nothing here catches
            // it or undoes output already written to the stream.
            recordContainerService.write(ros);
        }
        
    }
}
