package com.brirolio.emf.gdi.ext;

import com.brirolio.emf.gdi.core.BinInputStream;

import java.io.IOException;

/**
 * A PixelFormatDescriptor Object describes the pixel format of a device-dependent bitmap.
 *
 */
public class PixelFormatDescriptor {
    int nSize;  //A 16-bit unsigned integer that specifies the size of this data structure. This value MUST be 0x0028.
    //A 16-bit unsigned integer that specifies the version number. This value MUST be 0x0001.
    int nVersion;
    int dwFlags;
    //PFD_DOUBLEBUFFER 		0x00000001 The primary surface supports double buffering.
    //PFD_STEREO 				0x00000002 The primary surface supports stereoscopic viewing.
    //PFD_DRAW_TO_WINDOW 		0x00000004 The primary surface is a window.
    //PFD_DRAW_TO_BITMAP 		0x00000008 The primary surface is a bitmap that resides in memory.
    //PFD_SUPPORT_GDI			0x00000010 the primary surface supports GDI functions.
    //PFD_SUPPORT_OPENGL		0x00000020 the primary surface supports OpenGL functions.
    //PFD_GENERIC_FORMAT 		0x00000040 the primary surface supports software rasterizer.
    //PFD_NEED_PALETTE 			0x00000080 Palette is PFD_TYPE_RGBA.
    //PFD_NEED_SYSTEM_PALETTE	0x00000100 Palette is not fixed.
    //PFD_SWAP_EXCHANGE			0x00000200 the back buffer is exchanged with the primary surface.
    //PFD_SWAP_COPY 			0x00000400 the back buffer is copied to the primary surface.
    //PFD_SWAP_LAYER_BUFFERS	0x00000800 one or more of the auxiliary overlay and underlay planes are valid.
    //PFD_GENERIC_ACCELERATED	0x00001000 the primary surface is a combination of software and hardware rasterizers.
    //PFD_SUPPORT_DIRECTDRAW 	0x00002000 the primary surface supports DirectDraw functions.
    //PFD_STEREO_DONTCARE 		0x00100000 the primary surface supports stereo viewing capabilities.
    //PFD_DOUBLEBUFFER_DONTCARE 0x00400000 the primary surface supports double buffering capabilities.
    int iPixcelType; //0x00 RGBA.
    int CColorBits;
    int cRedBits;
    int cRedShift;
    int cGreenBits;
    int cGreenShift;
    int cBlueBits;
    int cBlueShift;
    int cAlphaBits;
    int cAlphaShift;
    int cAccumBits;
    int cAccumRedBits;
    int cAccumGreenBits;
    int cAccumBlueBits;
    int cAccumAlphaBits;
    int cDepthBits;
    int cStencilBits;
    int cAuxBuffers;
    int iLayerType;
    //PFD_MAIN_PLANE 	0x00 the main drawing surface.
    //PFD_OVERLAY_PLANE	0x01 the overlay surface.
    //PFD_UNDERLAY_PLANE 	0xFF the underlay surface.
    int bReserverd;
    int dwLayerMask;
    int dwVisibleMask;
    int dwDamageMask;

    /**
     * The stream must be positioned at the descriptor, because reading starts at once.
     */
    public PixelFormatDescriptor(BinInputStream buf) throws IOException {
        this.read(buf);
    }

    /**
     * The fields are read in declaration order: two 16-bit values, one 32-bit value, 24 single
     * bytes and three 32-bit masks. Moving, adding or dropping any call shifts every later field.
     */
    public void read(BinInputStream buf) throws IOException {
        nSize = buf.readShortInt();
        nVersion = buf.readShortInt();

        dwFlags = buf.readInt();
        iPixcelType = buf.readByte();
        CColorBits = buf.readByte();
        cRedBits = buf.readByte();
        cRedShift = buf.readByte();

        cGreenBits = buf.readByte();
        cGreenShift = buf.readByte();
        cBlueBits = buf.readByte();
        cBlueShift = buf.readByte();

        cAlphaBits = buf.readByte();
        cAlphaShift = buf.readByte();
        cAccumBits = buf.readByte();
        cAccumRedBits = buf.readByte();

        cAccumGreenBits = buf.readByte();
        cAccumBlueBits = buf.readByte();
        cAccumAlphaBits = buf.readByte();
        cDepthBits = buf.readByte();

        cStencilBits = buf.readByte();
        cAuxBuffers = buf.readByte();
        iLayerType = buf.readByte();
        // The reserved byte is still read, so the three masks start at the right offset.
        bReserverd = buf.readByte();

        // The masks are read only after all the single-byte fields.
        dwLayerMask = buf.readInt();
        dwVisibleMask = buf.readInt();
        dwDamageMask = buf.readInt();
    }
}
