/*
 * Runs one external command line as a child process and collects everything it prints. start
 * launches the process, optionally in a working directory, then hands stderr and stdout to two
 * outputWrapper threads that feed each line into the shared log. When launching succeeds, start
 * returns only after the process has exited and both readers have finished, so getLog then holds
 * the complete output.
 */
package com.peltanor.rchartVB;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Prog
{
	String cmd="", dir="";
	Process proc;
	
	
	public Prog(String cmd)
	{
		this.cmd=cmd;
	}
	public Prog(String cmd, String dir)
	{
		this.cmd=cmd;
		this.dir=dir;
		
	}
	
	public String log="";
	
	/**
	 * Synchronized because both reader threads append here at the same time; lines from the two
	 * streams interleave in arrival order.
	 */
	private synchronized void addToLog(String str)
	{
		System.out.println(str);
		log=log+str+"\n";
	}
	
	public String getLog()
	{
		return log;
	}
	
	public void start()
	{
		
		try
		{
		int exitVal = -1; 
		Runtime rt = Runtime.getRuntime();
 
		addToLog("Command: "+cmd);
		// An empty dir runs the command in the current working directory of this JVM.
		if (dir.length()>0)
			proc = rt.exec(cmd,null, new File(dir));
		else	
			proc = rt.exec(cmd);
	      
		outputWrapper errJob=new outputWrapper(this, proc.getErrorStream(), "ERR");
		outputWrapper outJob=new outputWrapper(this,proc.getInputStream(),"OUT");
     
		// kickoff the process output stream threads
		errJob.start();
		outJob.start();
				
		exitVal = proc.waitFor(); 
		// Joining after waitFor makes sure the readers have drained their last buffered lines into
		// the log before start returns.
		errJob.join();
		outJob.join();
    
		System.out.println("Exit code: "+exitVal);
		}
		catch(Throwable t) { t.printStackTrace(); addToLog("Error: "+t); } 
		
	}
	
	public static class outputWrapper extends Thread 
	{
	        InputStream is = null;
			String type="";
			Prog prog;
	        
	        outputWrapper(Prog prog, InputStream is, String type) {
	        	this.prog=prog;
	        	this.is = is;
	        	this.type=type;
	        }
	        
	        public void run() {
	        	String line=null;
	        	
	        	try
	        	{
		        	InputStreamReader isr=new InputStreamReader(is);
		        	BufferedReader br=new BufferedReader(isr);
		        	
		        	while((line=br.readLine())!=null)
		        	{
		        		// Each line is tagged with its stream name, for example "ERR>" followed by
		        		// the text.
		        		prog.addToLog(type+">"+line);
		        	}
	        	}
	        	catch(IOException ex)
	        	{
	        		ex.printStackTrace();
	        	}
	        }
	}

}
