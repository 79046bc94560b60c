/*
 * Holds one verse text per item and loads a chapter's verses from an XML asset. The asset name is
 * "n" or "a", chosen by Sharethebible.NT_or_AT, followed by the two-digit one-based book number,
 * except that book 0 always reads "a01". The pull parser skips ahead to the string-array whose
 * first attribute, past its first three characters, equals the one-based chapter. It wraps each
 * text node inside that array in an RssItem and returns at the array's end tag.
 */
package com.solsatra.biblelouis;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RssItem { 
 private String title; 
 private String description; 
 private Date pubDate; 
 private String link; 
 public RssItem(String description){
		this.description = description; 
 }
 
 public String getTitle() { 
  return title; 
 } 

 public void setTitle(String title) { 
  this.title = title; 
 } 

 public String getDescription() { 
  return description; 
 } 

 public void setDescription(String description) { 
  this.description = description; 
 } 

 public Date getPubDate() { 
  return pubDate; 
 }
 

 public void setPubDate(Date pubDate) { 
  this.pubDate = pubDate; 
 } 

 public String getLink() { 
  return link; 
 } 

 public void setLink(String link) { 
  this.link = link; 
 } 

 @Override
 public String toString(){ 
  // hh is a 12-hour clock, and pubDate has to be set first, since the constructor only fills the
  // description.
  SimpleDateFormat df = new SimpleDateFormat("MM/dd - hh:mm:ss"); 
  return this.getTitle() + "   ( " + df.format(this.getPubDate()) + " )"; 
 } 

 /**
  * Uses the book and chapter held in static fields of Sharethebible, and returns null after
  * printing the stack trace when the asset can't be read or parsed.
  */
 public static ArrayList<RssItem> getRssItems(Context context){ 
  try { 
                   return getRssItems(context,Sharethebible.libro,Sharethebible.capitulo); 		    
  } catch (XmlPullParserException e) { 
   e.printStackTrace(); 
  } catch (IOException e) { 
   e.printStackTrace(); 
  } 
  return null; 
 } 
 
 /**
  * quelibro and quecapitulo are zero-based, so quelibro 4 becomes "05", quelibro 9 becomes "10",
  * and quecapitulo 2 matches the array numbered 3.
  */
 public static ArrayList<RssItem> getRssItems(Context context, int quelibro,int quecapitulo) throws XmlPullParserException,IOException { 
  XmlPullParser parser = Xml.newPullParser(); 
  String numerolibro = null;
 if (quelibro<9) 
    numerolibro = "0" + String.valueOf(quelibro + 1);
 else
	numerolibro = String.valueOf(quelibro + 1);
 String archivo = null ;
 if (Sharethebible.NT_or_AT==0)
  archivo =  "n"+numerolibro;
 else
  archivo =  "a"+numerolibro;
 
 if(quelibro==0) /*el libro 0 siempre se lee de a01*/
  archivo="a01";  
 
 InputStream input = context.getAssets().open(archivo.concat(".xml"));   	
 
  Integer caps = quecapitulo + 1;
  
  parser.setInput(input, "utf-8");  
      
  int eventType = parser.getEventType();
   
  RssItem currentMessage = null;  
   
  ArrayList<RssItem> messages = new ArrayList<RssItem>();  
   boolean deboempezar=false;
   while (eventType != XmlPullParser.END_DOCUMENT){ 
    String name = null; 
    switch (eventType){ 
    case XmlPullParser.START_DOCUMENT: 
     System.out.println("Start document"); 
     break; 
    case XmlPullParser.END_DOCUMENT: 
     System.out.println("End document"); 
     break; 
    case XmlPullParser.START_TAG: 
     name = parser.getName(); 
     if (name.equalsIgnoreCase("string-array")){
      String numerocapitulo= parser.getAttributeValue(0).substring(3);
      // A suffix that is not a number throws NumberFormatException out of this method.
      if (Integer.valueOf(numerocapitulo).equals(caps)){
    	  deboempezar=true;
      } 
     }
     
     break; 
    case XmlPullParser.END_TAG: 
     name = parser.getName(); 
     if (deboempezar==true && name.equalsIgnoreCase("string-array")){
      input.close();
      return messages;  
     } 
     break; 
    case XmlPullParser.TEXT: /*texto*/ 
     if (deboempezar==true)
     {
      currentMessage = new RssItem(parser.getText());
     messages.add(currentMessage);
     }
     break; 
    } 
       eventType = parser.next(); 
   } 
   // If no array matches the chapter, the whole file is read and an empty list comes back.
   input.close();
   return messages;  
 } 
}
