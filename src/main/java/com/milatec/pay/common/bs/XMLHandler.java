/*
 * Turns an XML document into a list of DTO objects through SAX callbacks, using an interface
 * configuration found from the document's dataType element. listXmlToDtoByStream parses a
 * GBK-decoded stream with this handler. When dataType ends, init loads the ExportSet naming the
 * bill and detail classes and their field lists, and initMap and initMapDefa build name and
 * default maps from it. Nested record elements are tracked by a depth counter, attribute elements
 * fill the current main or detail object through BeanUtils, and finished main objects collect in
 * dtoList. The fields carry state between callbacks, so dataType must come before any record.
 */
package com.milatec.pay.common.bs;

import com.milatec.pay.common.bean.CurrentUser;
import com.milatec.pay.common.conf.PayIDGenerator;
import com.milatec.pay.common.exception.BaseException;
import com.milatec.pay.common.exception.PlatformException;
import com.milatec.pay.common.util.PlatformTools;
import com.milatec.pay.interfaces.comparison.ibs.IComparisonListManager;
import com.milatec.pay.interfaces.interfaceset.bean.ExportSet;
import com.milatec.pay.interfaces.interfaceset.bean.FieldInfo;
import com.milatec.pay.interfaces.interfaceset.ibs.IGeneralExportSetManager;

import gov.mof.exchange.client.util.ComAndEnc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.beanutils.BeanUtils;
import org.dom4j.Document;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 实现XML文件的解析
 * 其中Root根节点，以record标记单条记录，attribute为记录元属性，一般都含有一name元属性名称
 * 剩余内容剔除掉的
 */
public class XMLHandler extends DefaultHandler {

	/**
	 * Export field name to lowercased bean property for main records, built from billConfig.
	 */
	private HashMap map = new HashMap();
	
	/**
	 * Same mapping for detail records, built from billDetailConfig.
	 */
	private HashMap mapDetail = new HashMap();
	
	/**
	 * Lowercased property to default value, applied to each new main object before its attributes
	 * are set.
	 */
	private HashMap mapDefault = new HashMap();
	
	/**
	 * Default values for each new detail object.
	 */
	private HashMap mapDefaultD = new HashMap();

	private String billName; // 表单名

	private String detailName; // 表单名

	private List billConfig; // 配置信息

	private List billDetailConfig; // Detail 配置信息

	private Object fXmlToDtoDetail;

	private Object dto;

	private Object dtoDetail;

	private Document doc;

	/**
	 * Empty string when the configuration has no comparison id, which skips the code conversion
	 * when a main record ends.
	 */
	private String CodeComparisonId;// 代码对照Id
	
	private String dataTypeCode;//数据编码
	
	private String confType;//配置类型
	
	private List dtoList;

	private List detailList;
	
	private CurrentUser user;

	private FieldInfo fieldBillInfo;
	
	private IGeneralExportSetManager manager;
	
	private  boolean hasAttribute=false;
	
	private StringBuffer buf;
	
	/**
	 * Attributes of the latest start tag that had any; endElement reads the name of an attribute
	 * element from here.
	 */
	private Attributes attributes=null;
	/**
	 * Record nesting depth: 1 inside a main record, 2 inside a detail record nested in it, 0
	 * between records.
	 */
	private int  recordM;
	
	/**
	 * Lowercased property name on each detail that links it to its main object's id.
	 */
	private String referenceId;
	
	private IComparisonListManager comparisonListManager;

    public XMLHandler(IGeneralExportSetManager manager,IComparisonListManager comparisonListManager){
    	this.manager=manager;
    	this.comparisonListManager=comparisonListManager;
    }
	public IGeneralExportSetManager getManager() {
		return manager;
	}

	public void setManager(IGeneralExportSetManager manager) {
		this.manager = manager;
	}

	public IComparisonListManager getComparisonListManager() {
		return comparisonListManager;
	}

	public void setComparisonListManager(IComparisonListManager comparisonListManager) {
		this.comparisonListManager = comparisonListManager;
	}

	@Override
	//接收文档开始打印的时候
     public void startDocument() throws SAXException{
    	 System.out.println("文档开始打印了");
     }
	@Override
	//文档打印结束
    public void endDocument()throws SAXException{
    	System.out.println("文档打印结束了");
    }
	@Override
	//接收节点开始事件
   public void startElement(String uri, String localName, String qName,Attributes attributes) throws SAXException{
		// The text buffer restarts at every start tag, so at an end tag buf holds only the text
		// since the last opening tag, which for a leaf element is its content.
		buf=new StringBuffer();
		if(qName.equals("root")){
			return ;
		}
		else {
			if(qName.equals("record")){
					// Depth 1 starts a new main object with defaults and a fresh detail list;
					// depth 2 starts a new detail object with the detail defaults.
					recordM++;
					if(recordM==2){
						//Detail存在的情况下
						dtoDetail=dtoTry(detailName);
						PlatformTools.populate(dtoDetail, mapDefaultD);
					}
				    if(recordM==1){
				    	detailList = new ArrayList();
				    //进行dto的转换和新建
					dto=dtoTry(billName);
					PlatformTools.populate(dto, mapDefault);
				   }
			}
			if(qName.equals("object")){
				
			}
		
	    // Only tags carrying attributes replace the saved set, so a tag without attributes leaves
	    // the previous one in place.
	    if(attributes.getLength()>0){
	    	//有内容
	    	this.attributes=attributes;
	    	hasAttribute=true;
	    }
		
	}
		
	}
	@Override
	//节点结束的写入
   public void endElement(String uri,String localName, String qName)throws SAXException{
		if(qName.equals("dataType")){
		    //数据类型
			if(buf==null){
				//数据类型的节点为空
				throw new PlatformException("数据类型不正确");
			}
			
			// All maps and class names used for records come from this step, so dataType must
			// appear before the first record.
			dataTypeCode=buf.toString();
			init();
			if(this.billName==null){
				throw new PlatformException("配置表单名不正确或者为空！");
			}
			map=(HashMap)initMap(billConfig);
			mapDetail=(HashMap)initMap(this.billDetailConfig);
			dto=dtoTry(billName);
			mapDefault=(HashMap)initMapDefa(billConfig);
			//填充默认值
			PlatformTools.populate(dto, mapDefault);
			if(detailName!=null){
			//存在明细
			this.mapDetail=(HashMap)this.initMap(this.billDetailConfig);
			  this.dtoDetail=dtoTry(detailName);
			  mapDefaultD=(HashMap)initMapDefa(this.billDetailConfig);
			  PlatformTools.populate(this.dtoDetail, mapDefaultD);
			}
			
			
			// dtoList is created only here, so a document with neither dataType nor records yields
			// null from listXmlToDtoByStream.
			this.dtoList=new ArrayList();
		}
     	// The name attribute is looked up in the map for the current depth and unmapped names are
     	// ignored; for details an empty value is also skipped so the default stays, while for main
     	// records an empty value overwrites it.
     	if(qName.equals("attribute")){
     		//属性节点 
     		String attrname=attributes.getValue("name");
     		//属性值取出
     		String attrValue=this.buf.toString();
     		//此处说明Attributes中只会有一个一个属性，因此应该采用name，一般都是column_key_attribute
     		//判断是主表还是明细表
			if(this.recordM==1){
				//主表记录
				try{
				if(map.get(attrname)!=null)
				{
					// BeanUtils converts the text to the property's type while setting it.
					BeanUtils.setProperty(dto, (String)map.get(attrname), attrValue);
					
				}} 
				catch (IllegalAccessException e) {
					e.printStackTrace();
				}catch (InvocationTargetException e) {
					e.printStackTrace();
				}}
				else{
				    //明细表记录
					try
			        {
			            if(mapDetail.get(attrname)!=null&&!attrValue.equals("")){
			        	  BeanUtils.
			        	  		setProperty(dtoDetail,(String)mapDetail.get(attrname),attrValue); 
			            }
			        } catch (IllegalAccessException e){
			            e.printStackTrace();
			        } catch (InvocationTargetException e){
			            e.printStackTrace();
			        }
				}
			}
			
		// Closing a record lowers the depth: back to 0 finishes a main object, which gets its
		// details, optional code conversion and a place in dtoList; back to 1 adds the finished
		// detail to the current list.
		if(qName.equals("record")){
			//一条记录ok;
			//明细的添加  
			recordM--;
			if(recordM==0){
//				如果有明细且明细不为空
				if(detailList!=null || !detailList.isEmpty()){
					try {
						BeanUtils.setProperty(dto,"details",detailList);
						} catch (IllegalAccessException e) {
							e.printStackTrace();
					 } catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}
				//是否需要代码对照
				if(!this.CodeComparisonId.equals("")){
					// The object returned by the comparison manager replaces dto before it is
					// stored.
					dto =this.comparisonListManager.convertInDTOWithComparison(dto,CodeComparisonId, this.user);	
				}
				
				dtoList.add(dto);
			}
			if(recordM==1){
				detailList.add(dtoDetail);
			}
		    
		}
		//此处存在属性
		if(hasAttribute&&attributes!=null){
			for(int i=0;i<attributes.getLength();i++){
				
			}
		}
		if(qName.equals("root")){
			
			return ;
		}
		
	}
	/**
	 * Text may arrive in several chunks for one element, so it is appended rather than assigned.
	 */
	@Override
	//节点的内容
    public void characters(char[] ch,int start ,int length)throws SAXException{
    	//追加字符串
    	buf.append(ch, start, length);
    }
	
//	入口类
	public List listXmlToDtoByStream(InputStream inputstream,
			CurrentUser user) {
		// Both managers are required, and the parse is refused before any input is read.
		if (this.comparisonListManager == null || manager == null) {
			throw new BaseException("编码对照或者银行接口尚未注入，现在不能解析xml");
		}
		this.user = user;
		 //得到SAXParserFactory实例，并且解析文件
				SAXParserFactory spf = SAXParserFactory.newInstance();
				try {
					// 不解析外部实体
					spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
					spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					// 将InPut转化为编码,并构造reader
					 Charset charset=Charset.forName("GBK");
					 java.io.Reader r=new java.io.InputStreamReader(inputstream,charset);
					 SAXParser sp =spf.newSAXParser();
					 org.xml.sax.InputSource source=new org.xml.sax.InputSource(r);
		            sp.parse(source, this);
		        } catch (org.xml.sax.SAXException e) {
		        	throw new PlatformException("文件格式不符合要求!");
		        } catch (Exception e) {
		        	throw new PlatformException(e);
		        }
		        if(this.dtoList==null)return null;		    
		        int size=this.dtoList.size();
		       
		        
		        // Each main object gets a generated id when it has none, plus the data_type code;
		        // its details get the same, and a detail whose reference property is blank gets
		        // the main id, e.g. main id X is copied into each such detail.
		        for(int i=0;i<size;i++){
		        	Object obj=this.dtoList.get(i);
		        	try {
						String id = BeanUtils.getProperty(obj, "id");
						if (id == null || id.equals("")) {
							id = PayIDGenerator.generate();
							BeanUtils.setProperty(obj, "id", id);
						}
						BeanUtils.setProperty(obj, "data_type",
								this.dataTypeCode);

						// getDetails is called by reflection, so every bill class must declare it
						// or the NoSuchMethodException becomes a BaseException.
						java.lang.reflect.Method method = obj.getClass()
								.getMethod("getDetails", null);

						List detailList = (List)method.invoke(obj, null);
						boolean isVoucherNeed = false;

						// When the configuration lists detail fields, a main object without
						// details is rejected.
						List voucherConfig = this.manager.getInterfaceConfig(this.dataTypeCode).getVoucherFieldList();
						if (voucherConfig != null
								&& voucherConfig.size() != 0) {
							isVoucherNeed = true;
						}

						if (isVoucherNeed
								&& (detailList == null || detailList.size() == 0)) {
//							没有明细表时,抛出异常
							throw new BaseException("xml文件中没有明细");
						}
						for (int m = 0; detailList != null
								&& m < detailList.size(); m++) {
							Object voucher = detailList.get(m);
							String voucherid = BeanUtils.getProperty(
									voucher, "id");
							if (voucherid == null || voucherid.equals("")) {
								voucherid = PayIDGenerator.generate();
								BeanUtils.setProperty(voucher, "id",
										voucherid);
							}
							
						    BeanUtils.setProperty(voucher, "data_type",
									this.dataTypeCode);
							String refKey=BeanUtils.getProperty(voucher, this.referenceId);
                           if(refKey==null||refKey.trim().equals("")){
                        	   BeanUtils.setProperty(voucher, this.referenceId, id);
                           }
								
						}
					} catch (IllegalAccessException e) {
						e.printStackTrace();
						throw new BaseException(e.getMessage());
					} catch (InvocationTargetException e) {
						e.printStackTrace();
						throw new BaseException(e.getMessage());
					} catch (SecurityException e) {
						e.printStackTrace();
						throw new BaseException(e.getMessage());
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
						throw new BaseException(e.getMessage());
					}
		        	
		        }
		        return dtoList;
	}
	
	/**
	 * Loads the ExportSet for dataTypeCode and throws when none exists; its reference id must be
	 * non-null because it is lowercased.
	 */
	public void init() {
        ExportSet set = null;
			set = manager.getInterfaceConfig(this.dataTypeCode);
		if (set == null) {
			throw new PlatformException("set不能为空!");
		}
		String ComparisonId = set.getCodeComparisonId();
		if (ComparisonId == null) {
			this.CodeComparisonId = "";
		} else
			this.CodeComparisonId = ComparisonId;

       //序列化或者反序列化的dto类名
		this.billName = set.getBillClassName();
		this.detailName =set.getDetailClassName();
		//DTO字段信息
		this.billConfig=set.getBillFieldList();
		
		this.billDetailConfig=set.getVoucherFieldList();
		//获取referenced
		this.referenceId=set.getReferenceid().toLowerCase();


	}
	/**
	 * Keys are export field names as written in the name attribute and values are lowercased
	 * property names, so export field AMT for field Pay_Amount gives AMT to pay_amount.
	 */
	public Map initMap(List list) {
		HashMap mapT = new HashMap();
		for (int i = 0; i < list.size(); i++) {
			fieldBillInfo = (FieldInfo) list.get(i);
			mapT.put(fieldBillInfo.getExportFieldName(), fieldBillInfo.
							getFieldName().toLowerCase());

		}
		return mapT;
	}
	/**
	 * Only fields with a non-empty default are included, keyed by lowercased property name.
	 */
	public Map initMapDefa(List list){
		HashMap mapDefa=new HashMap();
		for(int i=0;i<list.size();i++){
			fieldBillInfo=(FieldInfo)list.get(i);
			if (fieldBillInfo.getDefaultValue()!=null && fieldBillInfo.getDefaultValue().length() != 0) {
				mapDefa.put(fieldBillInfo.getFieldName().toLowerCase(), fieldBillInfo.getDefaultValue());
				
			};
		}
		return mapDefa;
	}
	/**
	 * Returns null until dataType has been parsed, because map is empty until then.
	 */
	public String getBillFieldName(String exportFieldName){
		
		return (String)map.get(exportFieldName);
	}
	/**
	 * The class needs an accessible no-argument constructor; any reflection failure becomes a
	 * BaseException carrying only the message.
	 */
	private Object dtoTry(String classname){
		Object dtoName=null;
		try{
		   dtoName=Class.forName(classname).newInstance();
		   return dtoName;
		}catch (InstantiationException e)
        { throw new BaseException(e.getMessage());
        } catch (IllegalAccessException e)
        { throw new BaseException(e.getMessage());
        } catch (ClassNotFoundException e)
        { throw new BaseException(e.getMessage());
        }
	}

	/**
	 * The file stream passes through ComAndEnc.notComAndEnc before parsing; a missing file or any
	 * other failure becomes a BaseException carrying only the message.
	 */
	public List listXmlToDto(File fileXml, String configCode, CurrentUser user) {
		try {
			InputStream fin = new FileInputStream(fileXml);
			InputStream inputStream = ComAndEnc.notComAndEnc(fin, "002", "002");	
			return this.listXmlToDtoByStream(inputStream, user);
		} catch (FileNotFoundException e) {
			throw new BaseException(e.getMessage());
		} catch (Exception e) {
			 throw new BaseException(e.getMessage());
		}
	}

}
