package com.box.androidlib.DAO;

/**
 * Stand-in for the Box SDK's file record (cloud service, not rebuilt).
 */
public class BoxFile {
}
