/*
 * Maps record type identifiers to concrete record classes and their services, and maps property
 * identifiers to property classes. For reading, getRecordContainer and getRecordAtom create an
 * empty record of the matching class, attach it to a new service, and let that service consume the
 * record from the stream. Unrecognized types fall back to the Unknown classes, so no type is
 * rejected. getRecordAtomService is the writing counterpart: it wraps an atom that already exists
 * in the service for its type. Container reading is recursive, because
 * EscherRecordContainerService.read calls back into these factories for each child, and each child
 * reads its own header again.
 */
package com.lanrobex.escher.util;

import com.lanrobex.escher.constant.EscherPropertyTable;
import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.record.EscherProperty;
import com.lanrobex.escher.record.EscherRecordAtom;
import com.lanrobex.escher.record.EscherRecordContainer;
import com.lanrobex.escher.record.atom.MsofbtBSE;
import com.lanrobex.escher.record.atom.MsofbtChildAnchor;
import com.lanrobex.escher.record.atom.MsofbtClientAnchor;
import com.lanrobex.escher.record.atom.MsofbtClientData;
import com.lanrobex.escher.record.atom.MsofbtClientTextbox;
import com.lanrobex.escher.record.atom.MsofbtDg;
import com.lanrobex.escher.record.atom.MsofbtDgg;
import com.lanrobex.escher.record.atom.MsofbtOPT;
import com.lanrobex.escher.record.atom.MsofbtSp;
import com.lanrobex.escher.record.atom.MsofbtSpgr;
import com.lanrobex.escher.record.atom.MsofbtSplitMenuColors;
import com.lanrobex.escher.record.atom.MsofbtTertiaryOPT;
import com.lanrobex.escher.record.atom.UnknownEscherRecordAtom;
import com.lanrobex.escher.record.atom.service.MosfbtClientAnchorService;
import com.lanrobex.escher.record.atom.service.MsofbtBSEService;
import com.lanrobex.escher.record.atom.service.MsofbtChildAnchorService;
import com.lanrobex.escher.record.atom.service.MsofbtClientDataService;
import com.lanrobex.escher.record.atom.service.MsofbtClientTextboxService;
import com.lanrobex.escher.record.atom.service.MsofbtDgService;
import com.lanrobex.escher.record.atom.service.MsofbtDggService;
import com.lanrobex.escher.record.atom.service.MsofbtOPTService;
import com.lanrobex.escher.record.atom.service.MsofbtSpService;
import com.lanrobex.escher.record.atom.service.MsofbtSpgrService;
import com.lanrobex.escher.record.atom.service.MsofbtSplitMenuColorsService;
import com.lanrobex.escher.record.atom.service.MsofbtTertiaryOPTService;
import com.lanrobex.escher.record.atom.service.UnknownEscherRecordAtomService;
import com.lanrobex.escher.record.container.MsofbtBstoreContainer;
import com.lanrobex.escher.record.container.MsofbtDgContainer;
import com.lanrobex.escher.record.container.MsofbtDggContainer;
import com.lanrobex.escher.record.container.MsofbtSolverContainer;
import com.lanrobex.escher.record.container.MsofbtSpContainer;
import com.lanrobex.escher.record.container.MsofbtSpgrContainer;
import com.lanrobex.escher.record.container.UnknownEscherRecordContainer;
import com.lanrobex.escher.record.property.EscherArrayProperty;
import com.lanrobex.escher.record.property.EscherBoolProperty;
import com.lanrobex.escher.record.property.EscherComplexProperty;
import com.lanrobex.escher.record.property.EscherRGBProperty;
import com.lanrobex.escher.record.property.EscherShapePathProperty;
import com.lanrobex.escher.record.property.EscherSimpleProperty;
import com.lanrobex.escher.record.service.EscherRecordAtomService;
import com.lanrobex.escher.record.service.EscherRecordContainerService;

import java.io.IOException;

/**
 * Only static factories; no state is kept between calls, and each call builds fresh service
 * objects.
 */
public class EscherUtil {

    /**
     * This method is a factory method that returns a specific escher container instance depending
     * on the passed in type identifier.
     * 
     * @param type
     *            the type of the escher container
     * 
     * @param eis
     *            the source input stream
     * @throws IOException
     */
    public static EscherRecordContainer getRecordContainer(short type, EscherInputStream eis)
            throws IOException {
        EscherRecordContainer container;
        // One service serves every branch; only the container instance it holds differs, and the
        // service is dropped once the container is returned.
        EscherRecordContainerService containerService = new EscherRecordContainerService();

        // Cases compare against each container class's TYPE constant, so those constants must be
        // distinct compile-time values that fit a short.
        switch (type) {
        case MsofbtDggContainer.TYPE:
            containerService.setContainer(new MsofbtDggContainer());
            container = fillRecordContainer(containerService, eis);
            break;
        case MsofbtBstoreContainer.TYPE:
            containerService.setContainer(new MsofbtBstoreContainer());
            container = fillRecordContainer(containerService, eis);
            break;
        case MsofbtDgContainer.TYPE:
            containerService.setContainer(new MsofbtDgContainer());
            container = fillRecordContainer(containerService, eis);
            break;
        case MsofbtSpgrContainer.TYPE:
            containerService.setContainer(new MsofbtSpgrContainer());
            container = fillRecordContainer(containerService, eis);
            break;
        case MsofbtSpContainer.TYPE:
            containerService.setContainer(new MsofbtSpContainer());
            container = fillRecordContainer(containerService, eis);
            break;
        case MsofbtSolverContainer.TYPE:
            containerService.setContainer(new MsofbtSolverContainer());
            container = fillRecordContainer(containerService, eis);
            break;
        // Any other type is still read in full as an UnknownEscherRecordContainer, so its children
        // are parsed and kept rather than skipped.
        default:
            containerService.setContainer(new UnknownEscherRecordContainer());
            container = fillRecordContainer(containerService, eis);
            break;
        }

        // This is the same instance passed to setContainer, now filled by read.
        return container;
    }

    /**
     * This method is a factory method that returns a specific escher atom instance depending on the
     * passed in type identifier.
     * 
     * @param type
     *            the type of the escher atom
     * 
     * @param eis
     *            the source input stream
     * @throws IOException
     */
    public static EscherRecordAtom getRecordAtom(short type, EscherInputStream eis) throws IOException {
        EscherRecordAtom atom;

        // Each case pairs a new atom of that type with its own service class. That service's read
        // then consumes the record from its header onward, since the container loop rewinds the
        // stream to the header before calling here.
        switch (type) {
        case MsofbtDgg.TYPE:
            MsofbtDggService dggService = new MsofbtDggService();
            dggService.setAtom(new MsofbtDgg());
            atom = fillRecordAtom(dggService, eis);
            break;
        case MsofbtDg.TYPE:
            MsofbtDgService dgService = new MsofbtDgService();
            dgService.setAtom(new MsofbtDg());
            atom = fillRecordAtom(dgService, eis);
            break;
        case MsofbtSpgr.TYPE:
            MsofbtSpgrService spgrService = new MsofbtSpgrService();
            spgrService.setAtom(new MsofbtSpgr());
            atom = fillRecordAtom(spgrService, eis);
            break;
        case MsofbtSp.TYPE:
            MsofbtSpService spService = new MsofbtSpService();
            spService.setAtom(new MsofbtSp());
            atom = fillRecordAtom(spService, eis);
            break;
        case MsofbtOPT.TYPE:
            MsofbtOPTService optService = new MsofbtOPTService();
            optService.setAtom(new MsofbtOPT());
            atom = fillRecordAtom(optService, eis);
            break;
        case MsofbtTertiaryOPT.TYPE:
            MsofbtTertiaryOPTService opt3Service = new MsofbtTertiaryOPTService();
            opt3Service.setAtom(new MsofbtTertiaryOPT());
            
            System.out.println("3rdOPT IN escherUtil line 123");
            atom = fillRecordAtom(opt3Service, eis);
            break;
        case MsofbtSplitMenuColors.TYPE:
            MsofbtSplitMenuColorsService splitMenuColorsService = new MsofbtSplitMenuColorsService();
            splitMenuColorsService.setAtom(new MsofbtSplitMenuColors());
            atom = fillRecordAtom(splitMenuColorsService, eis);
            break;
        case MsofbtClientTextbox.TYPE:
            MsofbtClientTextboxService clientTextboxService = new MsofbtClientTextboxService();
            clientTextboxService.setAtom(new MsofbtClientTextbox());
            atom = fillRecordAtom(clientTextboxService, eis);
            break;
        case MsofbtClientData.TYPE:
            MsofbtClientDataService clientDataService = new MsofbtClientDataService();
            clientDataService.setAtom(new MsofbtClientData());
            atom = fillRecordAtom(clientDataService, eis);
            break;
        // BSE comes after the drawing records here but second in getRecordAtomService; case order
        // has no effect because each TYPE is distinct.
        case MsofbtBSE.TYPE:
            MsofbtBSEService bseService = new MsofbtBSEService();
            bseService.setAtom(new MsofbtBSE());
            atom = fillRecordAtom(bseService, eis);
            break;
        case MsofbtClientAnchor.TYPE:
            MosfbtClientAnchorService clientAnchorService = new MosfbtClientAnchorService();
            clientAnchorService.setAtom(new MsofbtClientAnchor());
            atom = fillRecordAtom(clientAnchorService, eis);
            break;
        case MsofbtChildAnchor.TYPE:
            MsofbtChildAnchorService childAnchorService = new MsofbtChildAnchorService();
            childAnchorService.setAtom(new MsofbtChildAnchor());
            atom = fillRecordAtom(childAnchorService, eis);
            break;
        // Types with no dedicated class become UnknownEscherRecordAtom, so parsing continues past
        // records this code does not model.
        default:
            UnknownEscherRecordAtomService unknownEscherRecordAtomService = new UnknownEscherRecordAtomService();
            unknownEscherRecordAtomService.setAtom(new UnknownEscherRecordAtom());
            atom = fillRecordAtom(unknownEscherRecordAtomService, eis);
            break;
        }

        return atom;
    }

    /**
     * Used when writing: picks the service by the atom's getType() value and attaches that same
     * atom reference to it. It covers the same twelve types as getRecordAtom. An atom read through
     * one of those cases is therefore written back through the same service class, as long as its
     * getType() still returns the type it was read with.
     */
    public static EscherRecordAtomService getRecordAtomService(EscherRecordAtom atom) {
        EscherRecordAtomService service;

        switch (atom.getType()) {
        case MsofbtDgg.TYPE:
            MsofbtDggService dggService = new MsofbtDggService();
            dggService.setAtom(atom);
            service = dggService;
            break;
        case MsofbtBSE.TYPE:
            MsofbtBSEService bseService = new MsofbtBSEService();
            bseService.setAtom(atom);
            service = bseService;
            break;
        case MsofbtDg.TYPE:
            MsofbtDgService dgService = new MsofbtDgService();
            dgService.setAtom(atom);
            service = dgService;
            break;
        case MsofbtSpgr.TYPE:
            MsofbtSpgrService spgrService = new MsofbtSpgrService();
            spgrService.setAtom(atom);
            service = spgrService;
            break;
        case MsofbtSp.TYPE:
            MsofbtSpService spService = new MsofbtSpService();
            spService.setAtom(atom);
            service = spService;
            break;
        case MsofbtOPT.TYPE:
            MsofbtOPTService optService = new MsofbtOPTService();
            optService.setAtom(atom);
            service = optService;
            break;
        case MsofbtTertiaryOPT.TYPE:
            MsofbtTertiaryOPTService opt3Service = new MsofbtTertiaryOPTService();
            opt3Service.setAtom(atom);
            service = opt3Service;
            break;
        case MsofbtSplitMenuColors.TYPE:
            MsofbtSplitMenuColorsService splitMenuColorsService = new MsofbtSplitMenuColorsService();
            splitMenuColorsService.setAtom(atom);
            service = splitMenuColorsService;
            break;
        case MsofbtClientTextbox.TYPE:
            MsofbtClientTextboxService clientTextboxService = new MsofbtClientTextboxService();
            clientTextboxService.setAtom(atom);
            service = clientTextboxService;
            break;
        case MsofbtClientData.TYPE:
            MsofbtClientDataService clientDataService = new MsofbtClientDataService();
            clientDataService.setAtom(atom);
            service = clientDataService;
            break;
        case MsofbtClientAnchor.TYPE:
            MosfbtClientAnchorService clientAnchorService = new MosfbtClientAnchorService();
            clientAnchorService.setAtom(atom);
            service = clientAnchorService;
            break;
        case MsofbtChildAnchor.TYPE:
            MsofbtChildAnchorService childAnchorService = new MsofbtChildAnchorService();
            childAnchorService.setAtom(atom);
            service = childAnchorService;
            break;
        // Unknown atoms get the same fallback service that reads them.
        default:
            UnknownEscherRecordAtomService unknownEscherRecordAtomService = new UnknownEscherRecordAtomService();
            unknownEscherRecordAtomService.setAtom(atom);
            service = unknownEscherRecordAtomService;
            break;
        }

        return service;
    }

    /**
     * Builds a property object from a 16-bit property id and its 32-bit value. The low 14 bits
     * give the number used to look up the property's type in EscherPropertyTable, and the sign bit
     * chooses between the simple and complex families.
     */
    public static EscherProperty getEscherProperty(short propId, int value) {
        boolean isComplex;
        // Masking with 0x3FFF keeps bits 0 to 13, so bits 14 and 15 play no part in the lookup;
        // for example, (short) 0xC181 yields 0x0181.
        short propNum = (short) (propId & 0x3FFF);

        // propId is widened to int with sign extension, so ~0x7FFF (0xFFFF8000) matches only when
        // bit 15 is set. isComplex is therefore true exactly when propId is negative: (short)
        // 0x8145 gives true and 0x4145 gives false.
        isComplex = (propId & ~0x7FFF) != 0;

        EscherProperty property;
        // Ids that differ only in bits 14 or 15 share one table entry, because the lookup uses the
        // masked number.
        byte propType = EscherPropertyTable.getPropertyType(propNum);
        
        // For non-complex ids, type codes 3, 2 and 4 select the RGB, bool and shape path classes,
        // and every other code falls back to EscherSimpleProperty.
        if (!isComplex) {
            switch (propType) {
            case 3:
                property = new EscherRGBProperty(propId, value);
                break;
            case 2:
                property = new EscherBoolProperty(propId, value);
                break;
            case 4:
                property = new EscherShapePathProperty(propId, value);
                break;
            default:
                property = new EscherSimpleProperty(propId, value);
                break;
            }
        } else {
            // For complex ids, only type code 6 selects EscherArrayProperty and every other code
            // becomes EscherComplexProperty. A complex id whose number is typed 3, 2 or 4
            // therefore does not get the RGB, bool or shape path class.
            switch (propType) {
            case 6:
                property = new EscherArrayProperty(propId, value);
                break;
            default:
                property = new EscherComplexProperty(propId, value);
                break;
            }
        }

        // property is assigned on every path, so a new property object is always returned, built
        // with the value passed through unchanged.
        return property;
    }

    /**
     * Reads an atom through the given service and returns it.
     * 
     * @param erService
     *            the service holding the atom to fill
     * @param eis
     *            the source input stream
     * @throws IOException
     */
    private static EscherRecordAtom fillRecordAtom(EscherRecordAtomService erService, EscherInputStream eis)
            throws IOException {
        // read consumes the record's bytes from eis into the atom already attached to erService,
        // so that atom must be set beforehand.
        erService.read(eis);

        // Returns whatever atom the service holds once read has finished.
        return erService.getAtom();
    }

    private static EscherRecordContainer fillRecordContainer(EscherRecordContainerService erService,
            EscherInputStream eis) throws IOException {
        // Same pattern for containers. This read recurses into the child records, so a deep tree
        // nests one call through here per container level.
        erService.read(eis);

        return erService.getContainer();
    }

}
