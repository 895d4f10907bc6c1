/*
 * Stand-in for the Box Android library (com.box.androidlib.DAO.BoxFile): a file stored on Box, as
 * the stand-in server answers an upload with it; the app reads none of its details.
 */
package com.box.androidlib.DAO;

public class BoxFile {
}
