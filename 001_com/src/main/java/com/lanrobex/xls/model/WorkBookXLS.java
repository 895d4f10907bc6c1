package com.lanrobex.xls.model;

import android.os.Environment;

import com.lanrobex.compound.CompoundFileReader;
import com.lanrobex.compound.io.Reader;
import com.lanrobex.compound.stream.ReadableStream;
import com.lanrobex.compound.stream.SummaryInformation;
import com.lanrobex.compound.writer.CompoundFileWriter;
import com.lanrobex.xls.StaticFunctionsAndHashMaps;
import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;
import com.lanrobex.xls.model.retransform.RetransformWorkbook;
import com.lanrobex.xls.model.service.GlobalbookService;
import com.lanrobex.xls.model.service.SheetService;
import com.lanrobex.xls.model.transform.WorkbookTransform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.util.ArrayList;

public class WorkBookXLS {
	
	private ArrayList<Sheet> sheets = new ArrayList<Sheet>();
	private String path = Environment.getExternalStorageDirectory() + "/color.xls";
	private boolean editable = true;
	private boolean isEdited = false;
	private int sheetIndex = 0;
	
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
	
	public boolean isEdited() {
		return isEdited;
	}

	public void setEdited(boolean isEdited) {
		this.isEdited = isEdited;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	private static WorkBookXLS instance;
	
	public static WorkBookXLS getInstance(){
		return instance;
	}
	
	private GlobalBook globalBook;

	private WorkBookXLS(String path) throws Exception{
		if (path == null) {
			path = this.path;
		} else {
			this.path = path;
		}
		CompoundFileReader cfr = new CompoundFileReader(new File(path));
		try {
			cfr.open();
			ReadableStream readableStream = cfr.getReadableStream("WorkBook");
			Reader reader = readableStream.getReader();
			byte[] data = new byte[readableStream.getSize()];
			reader.read(data);
			readableStream = cfr.getReadableStream("\u0005SummaryInformation");
			if(readableStream != null){
				reader = readableStream.getReader();
				byte[] sInfo = new byte[readableStream.getSize()];
				reader.read(sInfo);
				SummaryInformation sumInfo = SummaryInformation.getInstance();
				sumInfo.readSummaryInfoBytes(sInfo);
				sumInfo.setFilepath(path);
			}else{
				SummaryInformation.getInstance().reset();
			}
			GlobalbookService globalBookService = new GlobalbookService();
			RecordInputStream ris = new RecordInputStream(data);
			globalBookService.read(ris);
			this.globalBook = globalBookService.getGlobalbook();
			for (int i = 0; i < globalBook.getBoundSheets().size(); i++) {
				SheetService sheetService = new SheetService();
				sheetService.read(ris);
				sheets.add(sheetService.getSheet());
			}
		} finally {
			cfr.close();
		}
	}
	
	public void save(String path) throws IOException {
		
		RecordOutputStream ros = new RecordOutputStream();
		if (RetransformWorkbook.retransformWorkbook()) {
			GlobalbookService globalbook = new GlobalbookService();
			globalbook.setGlobalbook(WorkBookXLS.getInstance().getGlobalBook());
			globalbook.write(ros);
			for (int i = 0; i < globalbook.getGlobalbook().getBoundSheets().size(); i++) {
				SheetService sheet = new SheetService();
				sheet.setSheet(WorkBookXLS.getInstance().getSheets().get(i));
				sheet.write(ros);
			}
			save2(ros, path);
			setEdited(false);
		}
		
		
	}
	
	private static boolean save2(RecordOutputStream ros, String filePath) throws IOException{
		
		
		int length = ros.getStream().size();
		byte[] data = new byte[length];
		for (int i = 0; i < length; i++) {
			data[i] = ros.getStream().get(i);
		}
		CompoundFileWriter writer = new CompoundFileWriter();  
        writer.createUserStream("Workbook", data);                  
        FileOutputStream fos = new FileOutputStream(new File(filePath)); 
		
		  
        String actions = "read,write,execute,delete";
        FilePermission filePermission = new FilePermission(filePath, actions);
        
        try {
        	writer.write(fos);
        } finally {
        	fos.close();
        }
        return true;
	}
	
	public static boolean initialization(String pathOfFile) throws Exception {
		
		StaticFunctionsAndHashMaps.createColorMap();
		
		StaticFunctionsAndHashMaps.createColorMapBack();
	
		StaticFunctionsAndHashMaps.createNumericalFormatMap();
		
		StaticFunctionsAndHashMaps.createErrorMap();
		
		instance = new WorkBookXLS(pathOfFile);
		
		instance.setEditable(judgeEditable());
		
		StaticFunctionsAndHashMaps.createNumericalFormatMapBack();
		WorkbookTransform.getInstance();
		return WorkbookTransform.initialization();
		
	}
	
	private static boolean judgeEditable() {
		
		return instance.getGlobalBook().isEditable();
	}

	public GlobalBook getGlobalBook() {
		return globalBook;
	}

	public void setGlobalBook(GlobalBook globalBook) {
		this.globalBook = globalBook;
	}

	public ArrayList<Sheet> getSheets() {
		return sheets;
	}

	public void setSheets(ArrayList<Sheet> sheets) {
		this.sheets = sheets;
	}

	public int getSheetIndex() {
		return sheetIndex;
	}

	public void setSheetIndex(int sheetIndex) {
		this.sheetIndex = sheetIndex;
	}
}
