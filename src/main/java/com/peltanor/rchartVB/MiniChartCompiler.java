/*
 * Builds a reduced chart library from a folder of chart sources. The constructor derives all
 * folders from the working directory and creates a tmp tree. modifySrc clears that tree and copies
 * the sources into it, and compile runs javac and jar over the copy. featuresToRemove decides
 * which files are copied and which marked blocks inside them are kept; requiredFile, removeFeature
 * and modifyFile all consult it. compile reads the copy that modifySrc writes, so modifySrc runs
 * first for a build to see current sources, and getLog returns the output of the last compile.
 */
package com.peltanor.rchartVB;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class MiniChartCompiler {
    public String srcDirectory = "";
    public String outDirectory = "";
    public String outClassesDirectory = "";
    public String outFile = "miniChart.jar";
    /**
     * <SRC>, <CLASSESDIR> and <JAWS> are placeholders that compile fills in, each only at its
     * first occurrence and only when it is not at index 0.
     */
    public String compilationCmd = "javac -g:none -nowarn -classpath jaws.jar -sourcepath <SRC> -d <CLASSESDIR> ";
    /**
     * compile replaces <FILE> with outFile, and also fills <CLASSESDIR> if it is present.
     */
    public String jarCmd = "jar cvf <FILE> .";
    /**
     * Substituted for a <JAWS> placeholder; the default compilationCmd contains none.
     */
    public String jaws = "";

    public MiniChartCompiler () {
        

        try {
            // Example: a path of /work/dummy loses its last six characters and becomes /work.
            outDirectory = new File ("dummy").getAbsolutePath();
            // strip the separator and "dummy" to get the working directory
            outDirectory = outDirectory.substring (0, outDirectory.length()-6);
            // Sources are read from com/peltanor/rchart under the working directory, while the
            // filtered copy goes under tmp.
            srcDirectory = outDirectory + File.separatorChar + "com" + File.separatorChar + "peltanor" + File.separatorChar + "rchart";

            outDirectory += File.separatorChar + "tmp";

            outClassesDirectory = outDirectory + File.separatorChar + "classes";
                 
            // mkdir creates one level only, so each parent is made in order from tmp down to
            // rchart; the package folders under classes are not created here.
            File file = new File (outDirectory);
            if (!file.exists()) file.mkdir ();

            File file2 = new File (outClassesDirectory);
            if (!file2.exists()) file2.mkdir ();

            
            file = new File (outDirectory + File.separatorChar + "com");
            if (!file.exists()) file.mkdir ();

            file = new File (outDirectory + File.separatorChar + "com" + File.separatorChar + "peltanor");
            if (!file.exists()) file.mkdir ();

            file = new File (outDirectory + File.separatorChar + "com" + File.separatorChar + "peltanor" + File.separatorChar + "rchart");
            if (!file.exists()) file.mkdir ();

           
        } catch (Exception e){  
            e.printStackTrace();
        }
    }

    /**
     * Feature names are matched exactly and case-sensitively by removeFeature, e.g. "PIE" or
     * "BA3D"; an empty array keeps every optional file.
     */
    public String featuresToRemove [] = new String [0];

    /**
     * Takes a bare file name. Upper-casing makes the name test case-insensitive, while feature
     * names are still matched as given.
     */
    private boolean requiredFile (String file) {
        // Find which features not to include
        file = file.toUpperCase ();

        // These files are left out of every build, whatever featuresToRemove holds.
        if (file.compareTo ("MSG.JAVA")==0) return false;
        
        if (file.compareTo ("PARAMINPUT.JAVA")==0) return false;    
        
        
        if (file.compareTo ("JDBCSOURCE.JAVA")==0) return false; 
       
        if (file.compareTo ("CONTOURPLOTTER.JAVA")==0) return false; 
        
        if (file.compareTo ("JCHARTBEAN.JAVA")==0) return false; 
        if (file.compareTo ("JCHARTBEANBEANINFO.JAVA")==0) return false; 
        
        
        if (file.compareTo ("JICHARTBEAN.JAVA")==0) return false; 
        if (file.compareTo ("JICHARTBEANBEANINFO.JAVA")==0) return false; 
        
        
       
        if (file.compareTo ("CHARTAPPLETBEACON.JAVA")==0) return false; 

       

        if (removeFeature ("PIE") && file.compareTo ("PIEDATASERIE.JAVA")==0) return false;
        if (removeFeature ("PIE") && file.compareTo ("PIEPLOTTER.JAVA")==0) return false;
        
        if (removeFeature ("INTER") && file.compareTo ("ICHART.JAVA")==0) return false;

        // The line data series is dropped only when both LINE and RADAR are removed, so removing
        // LINE alone still keeps it.
        if (removeFeature ("LINE") && removeFeature ("RADAR") && file.compareTo ("LINEDATASERIE.JAVA")==0) return false;
        if (removeFeature ("LINE") && file.compareTo ("LINEPLOTTER.JAVA")==0) return false;

        if (removeFeature ("LIN3D") && file.compareTo ("LINEPLOTTER3D.JAVA")==0) return false;

        if (removeFeature ("LOG") && file.compareTo ("LOGSCALE.JAVA")==0) return false;
        if (removeFeature ("MAX") && file.compareTo ("MAXMINDATASERIE.JAVA")==0) return false;

        if (removeFeature ("RADAR") && file.compareTo ("RADARPLOTTER.JAVA")==0) return false;
        
        if (removeFeature ("CURVE") && file.compareTo ("CURVEPLOTTER.JAVA")==0) return false;
        if (removeFeature ("CURVE") && file.compareTo ("RMATRIX.JAVA")==0) return false;

        if (removeFeature ("BAR") && file.compareTo ("BARDATASERIE.JAVA")==0) return false;
        if (removeFeature ("BAR") && file.compareTo ("BARPLOTTER.JAVA")==0) return false;

        if (removeFeature ("BA3D") && file.compareTo ("BARPLOTTER3D.JAVA")==0) return false;

        if (removeFeature ("MAX") && file.compareTo ("MAXMINDATASERIE.JAVA")==0) return false;

        if (removeFeature ("GAUGE") && file.compareTo ("GAUGEPLOTTER.JAVA")==0) return false;
        if (removeFeature ("GAUGE") && file.compareTo ("GAUGEDATASERIE.JAVA")==0) return false;
        
        

        return true;
    }

    /**
     * A linear scan that returns false when featuresToRemove is empty.
     */
    private boolean removeFeature (String feature) {
        for (int i=0; i<featuresToRemove.length; i++) {
            if (feature.compareTo (featuresToRemove[i])==0) return true;
        }

        return false;
    }

    private String log = "";

    public String getLog () { return log;}

    /**
     * Clears the log and fills the placeholders in compilationCmd. It then compiles
     * ChartApplet.java from the tmp copy and builds the jar, passing outClassesDirectory to Prog,
     * and appends both outputs to log.
     */
    public boolean compile () {
        log = "";

        String baseCmd = compilationCmd;
        String includeFiles = "";
        
     
        // Find SRC directory
        int r =baseCmd.indexOf ("<SRC>");
        // r > 0 skips a placeholder at index 0. The five characters of <SRC> are cut out, e.g.
        // "-sourcepath <SRC> -d" becomes "-sourcepath /work/tmp -d".
        if (r > 0) {
            baseCmd = baseCmd.substring (0, r) + outDirectory + baseCmd.substring (r+5, baseCmd.length());
        }
        
        // Find JAWS directory
        r =baseCmd.indexOf ("<JAWS>");
        if (r > 0) {
            baseCmd = baseCmd.substring (0, r) + jaws + baseCmd.substring (r+6, baseCmd.length());
        }
        
        // Find output classes directory
        r =baseCmd.indexOf ("<CLASSESDIR>");
        if (r > 0) {
            baseCmd = baseCmd.substring (0, r) + outClassesDirectory + baseCmd.substring (r+12, baseCmd.length());
        }

        // Only the entry class is named; the other sources are reached through -sourcepath, which
        // points at outDirectory.
        String cmd = baseCmd + " " + outDirectory + File.separatorChar + "com" + File.separatorChar + "peltanor" + File.separatorChar + "rchart" + File.separatorChar + "ChartApplet.java";

        
        // Compile
        try {
            Prog prog = new Prog (cmd);
            prog.start ();
            log = prog.getLog ();
            
            r =jarCmd.indexOf ("<FILE>");
            String jarCmdD = jarCmd;
            if (r > 0) {
                jarCmdD = jarCmdD.substring (0, r) + outFile + jarCmdD.substring (r+6, jarCmdD.length());
            }
            
            r =jarCmdD.indexOf ("<CLASSESDIR>");
            if (r > 0) {
                jarCmdD = jarCmdD.substring (0, r) + outClassesDirectory + jarCmdD.substring (r+12, jarCmdD.length());
            }
            // Three newlines separate the compiler output from the jar output in log.
            log += "\n\n\n";

            Prog prog2 = new Prog (jarCmdD, outClassesDirectory);
            prog2.start ();
            log += prog2.getLog ();
            
            
        } catch (Exception e) {
            System.err.println ("Error starting compiler: " + e.getMessage());
            return false;
        }

        // Reaching here only means no exception was thrown; the tools' own output is not checked,
        // so build errors show up only in the log.
        return true;
    }

    /**
     * Empties the rchart folders under tmp and under classes, then copies each .java file in
     * srcDirectory that requiredFile accepts, filtering it through modifyFile. Subdirectories are
     * not entered.
     */
    public void modifySrc () {
        String dir = outDirectory + File.separatorChar + "com" + File.separatorChar + "peltanor" + File.separatorChar + "rchart";

        // Delete old files
        String files[] = new File (dir).list();
        // list() returns null when the folder does not exist, and in that case the deletion is
        // skipped.
        if (files != null) {
            for (int i=0; i<files.length; i++) {
                (new File (dir + File.separatorChar + files[i])).delete ();
            }
        }

        // Delete old class files
        try {
            dir = outClassesDirectory + File.separatorChar + "com" + File.separatorChar + "peltanor" + File.separatorChar + "rchart";

            files = new File (dir).list();
            if (files != null) {
                for (int i=0; i<files.length; i++) {
                    (new File (outClassesDirectory + File.separatorChar + "com" + File.separatorChar + "peltanor" + File.separatorChar + "rchart" + File.separatorChar +  files[i])).delete ();
                }
            }

        } catch (Exception e){  
            e.printStackTrace();
        }

        // Copy files
        files = (new File (srcDirectory)).list ();

        // files is null when srcDirectory is missing, in which case nothing is copied.
        for (int i=0; files != null && i<files.length; i++) {
            if (files[i].toUpperCase ().endsWith (".JAVA") && requiredFile (files[i])) {
                modifyFile (srcDirectory + File.separatorChar + files[i],
                            outDirectory + File.separatorChar + "com" + File.separatorChar + "peltanor" + File.separatorChar + "rchart" + File.separatorChar + files[i]);
            }
        }
    }

    /**
     * Copies from to to line by line, dropping each block between "//++ X" and "//-- X" where X is
     * a removed feature. Kept lines are written with a "\n" ending.
     */
    private void modifyFile (String from, String to) {
        BufferedReader reader;
        FileWriter writer;
        String line;
        boolean okwrite = true;
        String currentFeature = "";

        try {
            reader = new BufferedReader (new FileReader (from));
            writer = new FileWriter (to);

            for (;;) {
                line = reader.readLine ();
                if (line == null) break;

                // "//++ FEATURE" starts a block that is skipped when the feature is removed
                if (okwrite && line.trim().startsWith ("//++")) {
                    for (int i=0; i<featuresToRemove.length; i++) {
                        if (line.indexOf (featuresToRemove[i]) > 0) {
                            okwrite = false;
                            currentFeature = featuresToRemove[i];
                        }
                    }
                }

                // The write sits between the two checks so that neither the start nor the end
                // marker of a removed block is written. Example: with featuresToRemove {"PIE"},
                // the lines "//++ PIE", the code after it and "//-- PIE" all vanish, while a "//++
                // BAR" block stays.
                if (okwrite) writer.write (line + "\n");

                // "//-- FEATURE" ends the skipped block
                if (okwrite==false && line.trim().startsWith ("//--") && line.indexOf (currentFeature) > 0) {
                    okwrite = true;
                    currentFeature = "";
                }
            }

            reader.close ();
            writer.close ();

        } catch (Exception e) {
            System.err.println ("Error: " + e.getMessage ());
        }

    }



}
