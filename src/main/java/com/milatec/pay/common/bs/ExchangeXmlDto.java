/*
 * Turns exchanged XML into a list of DTOs through an XMLHandler built from the two injected
 * services. The file variant opens the file, passes the stream through ComAndEnc.notComAndEnc and
 * parses the stream it returns.
 */
package com.milatec.pay.common.bs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.ibs.IExchangeXmlDto;
import com.milatec.pay.interfaces.comparison.ibs.IComparisonListManager;
import com.milatec.pay.interfaces.interfaceset.ibs.IGeneralExportSetManager;

import gov.mof.exchange.client.util.ComAndEnc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

public class ExchangeXmlDto implements IExchangeXmlDto {


    IGeneralExportSetManager manager;
    private IComparisonListManager comparisonListManager;
    
    public IGeneralExportSetManager getManager() {
        return manager;
    }

    public void setManager(IGeneralExportSetManager manager) {
        this.manager = manager;
    } 
    
    public IComparisonListManager getComparisonListManager() {
		return comparisonListManager;
	}

	public void setComparisonListManager(
			IComparisonListManager comparisonListManager) {
		this.comparisonListManager = comparisonListManager;
	}

    public List listXmlToDtoByStream( InputStream inputstream,CurrentUser user) {
        // A new handler is built per call from the current manager and comparisonListManager
        // values.
        XMLHandler handler = new XMLHandler(manager,comparisonListManager);
        return handler.listXmlToDtoByStream(inputstream,user);
    }
    
    public List listXmlToDto( File fileXml,CurrentUser user) {
    	try {
        	InputStream fin = new FileInputStream(fileXml);
			// The parser reads the stream returned by this call, not the raw file stream.
			InputStream inputStream = ComAndEnc.notComAndEnc(fin,"002","002");
			return this.listXmlToDtoByStream(inputStream, user);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure is printed and turned into a null result, so callers must check for null.
		return null;
        
    }

}
