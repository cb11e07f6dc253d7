/*
 * Converts spreadsheets to and from nested string lists. Reading picks the POI workbook type from
 * the file extension and turns each sheet into a list of rows, each row a list of cell strings. It
 * returns one such list per sheet in an Object array. Writing takes an array of that same shape,
 * builds a new workbook with one sheet per entry, and saves it to a path whose directories are
 * created first, so a read result can be written back directly.
 */
package com.calnotro.publish.common.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class XLSUtil
{
    protected static Logger logger = Logger.getLogger(XLSUtil.class);

    public static Object[] readExcel(String fileName,InputStream fis)
    {
        return readExcel(fileName, fis, null);
        
    }

    /**
     * A null sheetSize reads every sheet; otherwise only the first sheetSize sheets are read. A
     * sheetSize above the sheet count makes getSheetAt throw, and the catch leaves the remaining
     * slots null. Errors are logged, not thrown, so callers get a null or partly filled array
     * instead of an exception.
     */
    public static Object[] readExcel(String fileName,InputStream fis,Integer sheetSize)
    {
    	
        Object[] result=sheetSize==null?null:new Object[sheetSize];
        try
        {
            Sheet sheet = null;
            Workbook wb = null;
            // A name ending in .xls, in any case, is tried as the binary format first; any other
            // name is tried as the XML format first, with the other format as the fallback.
            if (fileName.toLowerCase().endsWith(".xls"))
            {
                try
                {
                    wb = new HSSFWorkbook(fis);
                } catch (Exception e)
                {
                    e.printStackTrace();
                    wb = new XSSFWorkbook(fis);
                }
            } else
            {
                try
                {
                    wb = new XSSFWorkbook(fis);
                } catch (Exception e)
                {
                    e.printStackTrace();
                    wb = new HSSFWorkbook(fis);
                }
            }
            if(sheetSize==null){
            	sheetSize = wb.getNumberOfSheets();
            	result=new Object[sheetSize];
            }
            for (int i = 0; i < sheetSize; i++)
            {
                sheet = wb.getSheetAt(i);
                result[i]=readExcel(sheet);
                wb.cloneSheet(i);
            }
            fis.close();
        } catch (IOException e)
        {
        	logger.error(e.toString());
        	e.printStackTrace();
        }
        catch (Exception e)
        {
        	logger.error(e.toString());
        	e.printStackTrace();
        }
        finally{
        	if(fis!=null)try{fis.close();}catch(Exception e){}
        }
        return result;
		
    }

    /**
     * Null rows are skipped, so a list index matches the sheet row number only when no row above
     * it is missing. Absent cells become empty strings so each value keeps its column index;
     * getLastCellNum is one past the last cell, so a row with cells 0 and 3 gives four entries.
     */
    public static List<List<String>> readExcel(Sheet sheet)
    {
    	List<List<String>> list = new ArrayList<List<String>>();
    	for (int i = 0; i <= sheet.getLastRowNum(); i++)
        {
            Row row = sheet.getRow(i);
            if(row!=null){
            	List<String> rowList=new ArrayList<String>(row.getPhysicalNumberOfCells());
            for (int j = 0; j < row.getLastCellNum(); j++)
            {
            	try{
	                Cell cell = row.getCell(j);
	                if(cell==null){rowList.add("");continue;}
	                // A formula cell is read by the type of its cached result.
	                int type = cell.getCellType() ==Cell.CELL_TYPE_FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
	                if (type ==Cell.CELL_TYPE_NUMERIC)
	                {
	                	// The all-# pattern prints no fraction: 12.0 gives "12" and 3.7 gives "4",
	                	// and the default half-even rounding turns 2.5 into "2". A date cell is
	                	// stored as a number, so it comes out as its serial day count.
	                	DecimalFormat snf = new DecimalFormat("####################");
	                	String value = snf.format(cell.getNumericCellValue());
	                	rowList.add(value);
	                } else if (type ==Cell.CELL_TYPE_BOOLEAN)
	                {
	                	rowList.add(String.valueOf(cell.getBooleanCellValue()));
	                } else
	                {
	                	// Types that cannot be read as a string (a formula error) throw here. The
	                	// catch below logs the sheet name with (row,column) and leaves "" for that cell.
	                	rowList.add(cell.getStringCellValue());
	                }
            	}catch(Exception e){
            		rowList.add("");
            		String error =sheet.getSheetName()+" ("+i+","+j+")";
            		System.out.println(error);
            		e.printStackTrace();
            		logger.error(error+"  "+e.toString());
            	}
            }
            list.add(rowList);
            }
        }
    	return list;
    }
    
    
    /**
     * The trace is printed through a PrintStream that uses the platform default charset, then
     * decoded with the given encoding. An unsupported encoding name returns that exception's text
     * instead.
     */
    public static String toString(Throwable e,String encoding){
		if(e==null)return "";

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        e.printStackTrace(new PrintStream(baos));
        try
        {
            return baos.toString(encoding);
        }
        catch (Exception e1)
        {
           return e1+"";
        }
	}
    
    
    public static void writeExcel(String file,Object[] result) throws Exception{
    	writeExcel(file, result, null);
    }
    
    public static void writeExcel(String file,Object[] result,int[][] col_width) throws Exception{
    	FileOutputStream fos = null;
        try
        {
        		// 验证文件目录是否存在,如果不存在，则创建文件目录
    			// 获得文件目录
    			String temp = file.replaceAll("\\\\", "/");
    			// The path must contain a slash or backslash; without one, lastIndexOf gives -1
    			// and substring throws to the caller before anything is written. For
    			// "C:\out\a.xls" the directory checked is "C:/out".
    			temp = temp.substring(0, temp.lastIndexOf("/"));
    			if (!new File(temp).exists()) {
    				new File(temp).mkdirs();
    			}
    			// 产生文件
            fos = new FileOutputStream(new File(file));
            writeExcel(file,fos, result, col_width);
        }catch (Exception e)
        {
        	throw e;
        }
        
        finally
        {
        	if (fos != null)
        		try {
                    fos.close();
                } catch (Exception e) {
                }
        }
    }

    
    
    private static void writeExcel(String fileName,OutputStream fos,Object[] result) throws Exception
    {
    	writeExcel( fileName, fos, result,null);
    }
    
    /**
     * Sheets are named Sheet1, Sheet2 and so on, and each result entry must be a List of List of
     * String. Every value is stored as a text cell, so numbers read earlier come back as text.
     */
    private static void writeExcel(String fileName,OutputStream fos,Object[] result,int col_width[][]) throws Exception
    {
        try
        {
            Sheet sheet = null;
            Workbook wb = null;
            if (fileName.toLowerCase().endsWith(".xls"))
            {
                wb = new HSSFWorkbook();
            } else
            {
                wb = new XSSFWorkbook();
            }
            for (int i = 0; i < result.length; i++)
            {
                sheet = wb.createSheet("Sheet" + (i + 1));
                if (col_width != null) {
					for (int x = 0; x < col_width.length; x++) {
						 // Each entry is {columnIndex, width} and is applied to every sheet;
						 // entries with fewer than two values are skipped. Width is in POI units
						 // of 1/256 of a character.
						 if (col_width[x].length >= 2) {
							sheet.setColumnWidth(col_width[x][0],col_width[x][1]);
						}
					}
				} 
          
                List<List<String>> data=(List<List<String>>)result[i];
                for(int j=0;j<data.size();j++){
                	List<String> row=data.get(j);
                	 Row rowCell = sheet.createRow(j);
                	 
                	for(int k=0;k<row.size();k++){
                		 Cell colCell = rowCell.createCell(k);
                         colCell.setCellValue(row.get(k));
                	}
                }
                
            }
        wb.write(fos);
        fos.close();
        
        } catch (IOException e)
        {
        	throw e;
        } catch (Exception e)
        {
        	throw e;
        }
        finally{
        	if(fos!=null)try{fos.close();}catch(Exception e){}
        }
    }

}
