package vn.com.melvavio.lib;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class UnZip {
    /**
     * Used both as the read chunk size and as the output stream's buffer size.
     */
    static final int BUFFER = 2048;

    // Extracts only the first entry of the archive into a file named like the archive with ".csv"
    // in place of ".zip", the name that Main looks up in billing.load_file
    public static String unZipFile(String filePath) {
        System.out.println(new Date()+ " FILEUNZIP: "+filePath);
        String fileName = "";
        BufferedOutputStream dest = null;
        BufferedInputStream is = null;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(filePath);
            ZipEntry entry;
            Enumeration<? extends ZipEntry> e = zipfile.entries();
            if(e.hasMoreElements()) {
                entry = e.nextElement();
                System.out.println(new Date()+ " Extracting: " +entry);
                // Only a final ".zip" is dropped: "/in/a.zip" becomes "/in/a.csv", and "/in/a"
                // becomes "/in/a.csv", never the archive itself.
                String sFile=filePath.replaceAll("\\.zip$","") + ".csv";
                try{
                    is = new BufferedInputStream(zipfile.getInputStream(entry));
                    int count;
                    byte data[] = new byte[BUFFER];
                    System.out.println(new Date()+ " store file unzip to " +sFile);

                    FileOutputStream fos = new FileOutputStream(sFile);
                    dest = new BufferedOutputStream(fos, BUFFER);
                    // read returns -1 at the end of the entry and may fill fewer than BUFFER
                    // bytes, so only count bytes are written.
                    while ((count = is.read(data, 0, BUFFER)) != -1) {
                        dest.write(data, 0, count);
                    }
                    dest.flush();
                    dest.close();
                    is.close();
                    fileName=sFile;
                } catch(Exception exception) {
                    exception.printStackTrace();
                    System.out.println(exception.getMessage());
                    // A partly written file is removed, so that it is not loaded as a whole one.
                    new File(sFile).delete();
                }finally{
                    dest.close();
                    is.close();
                }
                System.out.println(fileName);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }finally{
            try{
                if(is!=null) is.close();
                if(dest!=null) dest.close();
                if(zipfile!=null) zipfile.close();
            }catch(Exception ex){
            }
        }
        // Empty string when the archive cannot be opened or read, or has no entries.
        return fileName;
    }

    public static void main(String argv[]) throws Exception {
        unZipFile("/webchargebkp/datachongtrucloi/dttt_isdn_daily_20150901.zip");
    }
}
