/*
 * Builds a province, city and district tree from SAX events: startElement creates a fresh model
 * from the element's attributes, and endElement attaches the finished model to its parent. Each
 * district joins the latest city and each city the latest province, and getDataList returns the
 * gathered list after parsing.
 */
package com.mivenix.kct.ui.handler;

import com.mivenix.kct.bean.CityModel;
import com.mivenix.kct.bean.DistrictModel;
import com.mivenix.kct.bean.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParserHandler extends DefaultHandler {
	
	/**
	 * 存储所有的解析对象
	 */
	private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();
	public XmlParserHandler(){}
	public List<ProvinceModel> getDataList(){
		return provinceList;
	}
	
	@Override
	public void startDocument() throws SAXException {
	}
	
	/**
	 * Models under construction; each is replaced when its start tag appears and appended to its
	 * parent on its end tag.
	 */
	ProvinceModel provinceModel = new ProvinceModel();
	CityModel cityModel = new CityModel();
	DistrictModel districtModel = new DistrictModel();
	
	@Override
	public void startElement(String uri, String localName, String qName,
							 Attributes attributes) throws SAXException {
		
		// Tags are matched by qName, so the names must match exactly as written in the XML.
		if(qName.equals("province")){
			provinceModel = new ProvinceModel();
			// Attributes are read by position: the first is the name, and for districts the second
			// is the zip code.
			provinceModel.setName(attributes.getValue(0));
			provinceModel.setCityList(new ArrayList<CityModel>());
		}else if(qName.equals("city")){
			cityModel = new CityModel();
			cityModel.setName(attributes.getValue(0));
			cityModel.setDistrictList(new ArrayList<DistrictModel>());
		}else if(qName.equals("district")){
			districtModel = new DistrictModel();
			districtModel.setName(attributes.getValue(0));
			districtModel.setZipcode(attributes.getValue(1));
		}
	}
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if(qName.equals("district")){
			cityModel.getDistrictList().add(districtModel);
		}else if(qName.equals("city")){
			provinceModel.getCityList().add(cityModel);
		}else if(qName.equals("province")){
			// Provinces are added only when closed, so the list holds finished entries in document
			// order.
			provinceList.add(provinceModel);
		}
	}
}
