/*
 * Inserts an image from a file as one placeholder character at a position, in a single undoable
 * command. The image is registered with the text model, and span properties carrying its id and
 * size are attached to that character. canApply loads the ImageFile, measures its pixel bounds and
 * refuses empty bounds. execute depends on the fields canApply sets, while canExecute only checks
 * the position. The snapshot records a one-character insertion, which undo reverses.
 */
package com.lanrobex.office.word.view.edit;

import android.graphics.Rect;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.ImageFile;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SizeProperty;
import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.layout.Block;
import com.lanrobex.office.word.view.ImageLoader;

import java.io.File;
import java.util.Scanner;

public class ImageInsert extends EditCommand {
    private ImageFile image;
    private int position;
    private File file;
    private String name;
    private Rect bounds;
    private CombinedUndoCommand undoCommand;

    ImageInsert() {
    }

    ImageInsert(int position, File file, String name) {
        this.position = position;
        this.file = file;
        this.name = name;
    }

    @Override
    public boolean canApply(LayoutContext context, Block block) {
        boolean result;
        if (!context.isValidPosition(position)) {
            result = false;
        } else {
            // image and bounds are created only here and read by execute, so canApply has to run
            // before execute.
            image = new ImageFile(file, name);
            bounds = new Rect();
            ImageLoader.readImageSize(image, bounds, null);
            // If readImageSize leaves bounds empty (zero or negative width or height), the insert
            // is refused before any edit starts.
            result = !bounds.isEmpty();
        }
        return result;
    }

    @Override
    public boolean canExecute(LayoutContext context, Block block) {
        return context.isValidPosition(position);
    }

    @Override
    public void execute(LayoutContext context) {
        PersistentUndoModel document = context.getDocument();
        TextDocument textDocument = context.getTextModel();
        document.beginCommand();
        // placeholder character that carries the image
        textDocument.insertText(position, "\ue005");
        // addImage returns the id that the span property below stores, which ties the placeholder
        // character to this image.
        int imageId = textDocument.addImage(image);
        HashMapElementProperties p = new HashMapElementProperties();
        p.putProperty(121, IntProperty.of(imageId));
        // Both pixel dimensions measured in canApply pass through pixelsToEmuScaled before going
        // into the SizeProperty.
        int x = UnitConverter.pixelsToEmuScaled(bounds.width());
        int y = UnitConverter.pixelsToEmuScaled(bounds.height());
        p.putProperty(122, new SizeProperty(x, y));
        // The properties cover exactly the one placeholder character just inserted at position.
        textDocument.addSpanProperties(position, 1, p);
        undoCommand = document.endCommand();
        // Old length 0 and new length 1 describe one inserted character; undo publishes 1 and 0.
        setSnapshot(new EditCommand.Snapshot(position, 0, 1));
    }

    @Override
    public void redo(LayoutContext context) {
        // redo runs execute again with the image and bounds kept from canApply, which overwrites
        // undoCommand with a freshly recorded command.
        execute(context);
    }

    @Override
    public void undo(LayoutContext context) {
        undoCommand.undo();
        context.getDocument().decrementNesting();
        setSnapshot(new EditCommand.Snapshot(position, 1, 0));
    }

    @Override
    protected String serialize() {
        // Only position is written; the file, the name and the loaded image are not serialized.
        return String.format("%d %d", 1, position);
    }

    @Override
    protected void deserialize(String text) {
        Scanner scanner = new Scanner(text);
        int version = scanner.nextInt();
        if (version != 1) {
            throw new UnsupportedOperationException("unknown version: "
                    + version);
        }
        position = scanner.nextInt();
    }
}
