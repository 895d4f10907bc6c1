package com.lanrobex.office.powerpoint;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * OLE compound file reader class.
 */
public class CompoundFileReader
{
  private String filePath;

	private CompoundFileSystem stream;
  
  private StorageEntry root;
  
  private DocumentType fileType;

  /**
   * Constructor
   * @param file
   * @throws IOException 
   */
  public CompoundFileReader( File file , DocumentType type) throws IOException 
  {
    //call another constructor
    this( file.getAbsolutePath() , type );
  }
  
  /**
   * Constructor
   * @param path
   * @throws IOException 
   */
  public CompoundFileReader( String path , DocumentType type ) throws IOException 
  {
	// check if file is compound file or not
	if (!isCompoundFile(path)){
		throw new NotCompoundFileException( 
				"The file: " + path + "is not compound file!" );
	}

	//if the extension of the file isn't correct,throw an exception
	if (!hasValidExtension(path,type)){
		throw new WrongExtensionException(
				"The extension of the file: " + path + " is not correct!" );
	}
    stream = new CompoundFileSystem( new FileInputStream(path) );
    
    filePath = path;
    
	root = new StorageEntry(stream.getRoot(), null );
	
	fileType = type;
  }

  /**
   * Free all index and properties.
   */
  public void close(){
    // After close the root is null, so readEntry and later calls on this reader fail.
    stream.dispose();
	stream = null;
	filePath = null;
	root.release();
	root = null;
  }

   /** Reads the bytes of the named stream, or null if it is absent. */
   public  byte[ ] readEntry( String streamName ) throws IOException {
       StreamEntry stream = findEntry( root,streamName );
       if(stream!=null){
           return stream.readBytes();
       } else {
           return null;
       }

   }
   
   public StreamEntry findEntry(StorageEntry rootEntry,String entryName ){
	   // Depth-first search. Storages are searched as they are met, so the first matching stream
	   // in that order wins. The name match is exact and case-sensitive.
	   List children = rootEntry.getChildren();
	   for(int i=0; i!=children.size();++i){
		   final DirectoryEntry2 de = (DirectoryEntry2)children.get(i);
		   if(de.isStorage()){
			   StreamEntry found = findEntry( (StorageEntry)de,entryName );
			   if(found!=null){
				   return found;
			   }
		   } else if (de.isStream()){
			   if( entryName.equals(de.getName()) ){
				   return (StreamEntry)de;
			   }
		   }
	   }
	   return null;
   }

   /**Check the extension of the file*/
   private boolean hasValidExtension(String path, DocumentType type){
	   // Lowercased so extension matching ignores case, e.g. "A.PPT" passes for POWERPOINT.
	   path = path.toLowerCase();
	   if( DocumentType.WORD==type ){
		   return path.endsWith( ".doc" )||path.endsWith( ".wps" );
	   } else if( DocumentType.EXCEL==type ){
		   return path.endsWith( ".xls" )||path.endsWith( ".et" );
	   } else if( DocumentType.POWERPOINT==type ){
		   return path.endsWith( ".ppt" )||path.endsWith( ".dps" );
	   }
	   // Any other document type is always rejected.
	   return false;
   }

   /**Check whether the file is compound file or not*/
   private boolean isCompoundFile( String path ) throws IOException{
	   final RandomAccessFile f = new RandomAccessFile( path, "r" );
	   final long val;
	   try {
		   f.seek(0);
		   // readLong reads the first 8 bytes big-endian. A file shorter than 8 bytes throws
		   // EOFException rather than returning false.
		   val = f.readLong();
	   } finally {
		   f.close();
	   }
	   return val == 0xD0CF11E0A1B11AE1L;
   }
}
