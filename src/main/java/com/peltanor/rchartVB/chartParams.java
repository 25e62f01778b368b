/*
 * Keeps one global, static table of chart parameter definitions loaded from a semicolon-separated
 * resource file. loadParamsDefinition reads the file line by line, splits each line into columns
 * and creates one or more paramInfo entries per line, expanding placeholder names into axis or
 * series copies. Other classes then read and edit the entries through getParamCount, getParam and
 * getParamByName, and clear blanks every value. The table is shared by all callers and is never
 * reset, so loading twice appends a second set of entries after the first.
 */
package com.peltanor.rchartVB;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class chartParams {
    /**
     * Fixed capacity of 1000 entries; going past it throws inside the loader, which stops loading
     * and keeps the entries already added.
     */
    private static paramInfo[] params=new paramInfo[1000];
    private static int paramCount=0;
    /**
     * Column positions within one line of the definition file.
     */
    static private int NAME_FIELD=0;
    static private int DESC_FIELD=1;
    static private int LONG_DESC_FIELD=2;
    static private int CLASSIFICATION_FIELD=3;
    static private int DATA_TYPE_FIELD=4;
    static private int DEFAULT=5;
    static private int COMBO_VALUES=6;


    /**
     * Splits on sep, keeping empty pieces between adjacent separators but dropping a trailing
     * empty one, and returns null when there are no pieces. Example "a;;b;" gives pos 1 -> "a",
     * then ";b;" pos 0 -> "", then "b;" pos 1 -> "b", leaving "" which is not added: result
     * ["a","","b"]. At most 50 pieces fit in temp.
     */
    private static String[] convertList(String lista, String sep ) {
        int pos;
        int count;
        String[] temp=new String[50];
        count=0;
        pos=lista.indexOf(sep);
        while (pos>=0){
            temp[count++]=lista.substring(0,pos);
            lista=lista.substring(pos+sep.length(),lista.length());
            pos=lista.indexOf(sep);
        }
        if (lista.compareTo("")!=0)
            temp[count++]=lista;
        if (count==0)
            return null;
        else {
            String[] d=new String[count];
            for (int i=0;i<count;i++)
                d[i]=temp[i];
            return d;
        }
    }

    /**
     * Replaces every occurrence by rescanning from the start after each substitution, e.g.
     * ("?A","?","Y2") gives "Y2A".
     */
    private static String replaceStr(String originalStr, String strToBeReplace, String strReplacer) {
        int pos=originalStr.indexOf(strToBeReplace);
        while (pos>=0){
            originalStr=originalStr.substring(0,pos)+strReplacer+originalStr.substring(pos+strToBeReplace.length(),originalStr.length());
            pos=originalStr.indexOf(strToBeReplace);
        }
        return originalStr;
    }
    public chartParams() {
    }

    public static int getParamCount() {
        return paramCount;
    }
    public static paramInfo getParam(int i) {
        return params[i];
    }
    /**
     * Values become "" rather than defaults; setParameters later refills empty values from
     * defaultValue when a view is built.
     */
    public static void clear() {
        int i=0;
        while (i<paramCount)
            params[i++].value="";
    }

    /**
     * Linear, case-sensitive search returning the first exact match, or null if no entry has that
     * name.
     */
    public static paramInfo getParamByName(String name){
       for (int i=0;i<paramCount;i++)
           if (params[i].name.compareTo(name)==0)
               return params[i];
       return null;
    }

    public static void loadParamsDefinition() {
        BufferedReader in=null;
        try {
            URL url=null;
            String lastAxis="";

           // If the resource is not found url is null and openStream throws, which is reported
           // below and leaves the table empty.
           url = ClassLoader.getSystemResource(
              "com/peltanor/rchartVB/params.txt");
           in=new BufferedReader(new InputStreamReader(url.openStream()));
           String strLinea="";
           strLinea = in.readLine();
           while (strLinea!=null){
               // An empty line yields null here, and fewer than four columns makes the
               // classification lookup throw; either ends loading at that line.
               String[] temp=convertList(strLinea,";");


               int multiplier=1;
               // "*" is tested after "?", so a name with both gets nine copies; for copies 4 to 9
               // lastAxis stays "Y2". Example: "?A" yields XA, YA and Y2A.
               if (temp[NAME_FIELD].indexOf("?")>=0)
                   multiplier=3;
               if (temp[NAME_FIELD].indexOf("*")>=0)
                   multiplier=9;

               for (int k=1;k<=multiplier;k++){
                   // Name;Short Description;Long Description;Classification(TYPE);Type;Default Value;Combo Values
                   params[paramCount]=new paramInfo();
                   // A name starting with an underscore marks a section header row rather than an
                   // editable parameter.
                   params[paramCount].isSeparator= temp[NAME_FIELD].charAt(0)=='_';
                   // Type, default and combo columns are optional; when absent, type and default
                   // stay "".
                   if (temp.length>DATA_TYPE_FIELD)
                       params[paramCount].type=temp[DATA_TYPE_FIELD];
                   params[paramCount].value="";
                   params[paramCount].defaultValue="";

                   if (k==1)
                      lastAxis="X";
                   if (k==2)
                      lastAxis="Y";
                   if (k==3)
                      lastAxis="Y2";

                   String sK=""+k;
                   params[paramCount].classification=replaceStr(replaceStr(temp[CLASSIFICATION_FIELD],"?",lastAxis),"*",sK);

                   // Serie parameter
                   if (temp[NAME_FIELD].indexOf("*")>=0)
                       params[paramCount].isSerie=k;
                   params[paramCount].name=replaceStr(replaceStr(temp[NAME_FIELD],"?",lastAxis),"*",sK);
                   params[paramCount].longDescription=replaceStr(replaceStr(temp[LONG_DESC_FIELD],"?",lastAxis),"*",sK);
                   params[paramCount].shortDescription=replaceStr(replaceStr(temp[DESC_FIELD],"?",lastAxis),"*",sK);
                   if (temp.length>DEFAULT) {
                       params[paramCount].defaultValue=temp[DEFAULT];
                       params[paramCount].value=temp[DEFAULT];
                   }

                   // These three names are forced to FALSE whatever default the file gives.
                   if (params[paramCount].name.compareTo("Y2AXIS")==0) {
                       params[paramCount].value="FALSE";
                       params[paramCount].defaultValue="FALSE";
                   }

                   if (params[paramCount].name.compareTo("XSCALE_EXACT_MAX")==0) {
                       params[paramCount].value="FALSE";
                       params[paramCount].defaultValue="FALSE";
                   }

                   if (params[paramCount].name.compareTo("XSCALE_EXACT_MIN")==0) {
                       params[paramCount].value="FALSE";
                       params[paramCount].defaultValue="FALSE";
                   }

                    // Combo choices are a comma-separated list in the seventh column; an empty
                    // column leaves comboValues null.
                    if (temp.length>COMBO_VALUES && temp[COMBO_VALUES].length()>0)
                       params[paramCount].comboValues=convertList(temp[COMBO_VALUES],",");
                    paramCount++;
               }

               strLinea = in.readLine();
           }
           in.close();
        }
        catch (Exception e) {
            // Any failure ends loading at that point; entries created before it remain in the
            // table.
            System.out.println("Error reading: params.txt "+e);
            try {
                if (in!=null)
                    in.close();
            }
            catch (Exception ex) {
            }
        }
    }

}
