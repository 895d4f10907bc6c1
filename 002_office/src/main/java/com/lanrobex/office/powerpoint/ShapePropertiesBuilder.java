/*
 * Turns the document container's display settings, fonts, header/footer info, colour scheme, slide
 * show settings and text defaults into a PresentationPropertyRegistry of numbered properties.
 * Every property depends on the display settings being present. Without them, or without a
 * DocumentContainer part, an empty registry is returned. Text defaults are built with the style
 * map given to the constructor.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Color;

import java.util.Map;

public class ShapePropertiesBuilder {
    
	private PresentationPropertyRegistry properties;
	/**
	 * Style map by id, handed to the text builders; it is read only when the environment exists.
	 */
	private Map shapeMap;
	
	public ShapePropertiesBuilder(Map map){
		shapeMap = map;
	}
	
	/**
	 * Never returns null; the properties field holds the last registry built.
	 */
	public PresentationPropertyRegistry buildProperties(EntityCache entityCache){
    	PartName docPartName = new PartName("/", "DocumentContainer");
		if (entityCache.hasPart(docPartName)) {
    		PictureEntry sheet = (PictureEntry) entityCache.getEntity(docPartName);
			BaseRecord record = sheet.getData();
			if(record instanceof DocumentContainerRecord){
				DocumentContainerRecord doc = (DocumentContainerRecord) record;
				DisplaySettingsAtom displaySettings = doc.getDisplaySettings();
				if (displaySettings != null) {
					properties = new PresentationPropertyRegistry();
					properties.setProperty(2201, IntProperty2.valueOf(displaySettings.getStyleFlags()));
					// Lengths are scaled by 1587.5 and truncated to int; e.g. 720 becomes 1143000
					// and 1.5 becomes 2381.
					properties.setProperty(2202, PropertyValues.of(2,(int) (displaySettings.getHorizontalUnits() * 1587.5F)));
					properties.setProperty(2203, PropertyValues.of(2,(int) (displaySettings.getVerticalUnits() * 1587.5F)));
					properties.setProperty(2204, EnumValue2.of(FlagConverter.toEnum(displaySettings.getExtraFlags())));
					properties.setProperty(2205, PropertyValues.of(2,(int) (displaySettings.getHorizontalScale() * 1587.5F)));
					properties.setProperty(2206, PropertyValues.of(2,(int) (displaySettings.getVerticalScale() * 1587.5F)));
					boolean shadowOn = false;
					boolean userTabBackgrounds = false;
					if (doc.getEnvironment() != null && doc.getEnvironment().getFontCollection() != null) {
						RecordGroup[] fonts = doc.getEnvironment().getFontCollection().getFonts();
						// Stops at the first embedded font (then at the first embedded as a subset). One flagged entry turns the
						// setting on for the whole presentation.
						for (int i = 0; i != fonts.length; i++) {
							if (fonts[i].getHeader().isEmbedded()){
								shadowOn = true;
								break;
							}
						}
						// The second scan is independent of the first: property 2208 is true if
						// any font header reports italic.
						for (int i = 0; i != fonts.length; i++) {
							if (fonts[i].getHeader().isItalic()){
								userTabBackgrounds = true;
								break;
							}
						}
					}
					properties.setProperty(2207, BoolValue.valueOf(shadowOn));
					properties.setProperty(2208, BoolValue.valueOf(userTabBackgrounds));
					// Skipped when the snap threshold is zero, which leaves 2209 unset; otherwise
					// this is integer division, e.g. 100 / 8 gives 12.
					if (displaySettings.getSnapThreshold() != 0){
						properties.setProperty(2209,IntPropertyValue.of(displaySettings.getGridSpacing()/displaySettings.getSnapThreshold()));
					}
					properties.setProperty(2210,BoolValue.valueOf(displaySettings.isRestartEnabled()));
					properties.setProperty(2211,BoolValue.valueOf(displaySettings.isUseBackground()));
					if (doc.getHeaderFooter() != null && doc.getHeaderFooter().getInfo() != null) {
						InfoAtom info = doc.getHeaderFooter().getInfo();
						properties.setProperty(2217,IntProperty2.valueOf(info.getFlags()));
					}
					if (doc.getEnvironment() != null && doc.getEnvironment().getDocumentAtom() != null){
						ColorSchemeContainer color = doc.getEnvironment().getDocumentAtom();
						if (color.getColorRecord() != null){
							int colorRef = color.getColorRecord().getValue();
							properties.setProperty(2218,new LocaleProperty(String.valueOf(colorRef)));
						}
						if (color.getColor0()!=null){
							properties.setProperty(2219,new StringPropertyValue(color.getColor0().getText()));
						}
						if (color.getColor1()!=null){
							properties.setProperty(2220,new StringPropertyValue(color.getColor1().getText()));
						}
					}
					SlideAtomsSet slideSetAtom = doc.getSlideShowSettings();
					if (slideSetAtom!=null){
						// Hidden takes priority over follow-master: hidden gives Browse,
						// follow-master gives Kiosk, and neither gives Present. Without slide show
						// settings, 2224 and 2226 are not set.
						ShowType showType = ShowType.Browse;
						if (slideSetAtom.isHidden()) showType = ShowType.Browse;
						else if (slideSetAtom.isFollowMaster()) showType = ShowType.Kiosk;
						else showType = ShowType.Present;
						properties.setProperty(2224,EnumValue2.of(showType));
						// Color.rgb gives an opaque colour from the three channels.
						properties.setProperty(2226,ColorValue.argbHex(Color.rgb(slideSetAtom.getPersistRef().getRed(),slideSetAtom.getPersistRef().getGreen(),slideSetAtom.getPersistRef().getBlue())));
					}
					properties.setProperty(2228,EnumValue2.of(ViewType.SlideView));
					
					DocumentTextInfoContainer2 info = doc.getEnvironment();
					
					if (info!=null){
						TextPropertiesBuilder textBuilder = new TextPropertiesBuilder(shapeMap,null);
						TextStyleResolver resolver = new TextStyleResolver(shapeMap,null);
						ContainerRecordFactory factory = new ContainerRecordFactory();
						if (info.getTextInfo() != null){
							PlaceholderDefinition textInfo = info.getTextInfo();
							// Entries up to count are read, so items must hold at least count
							// entries.
							short count = textInfo.getCount();
							StyleDefaults[] items = textInfo.getItems();
							for (int i = 0; i!=count;i++){
								int prop = -1;
								// Entries 0 to 4 map to properties 805 to 809; any later entry
								// keeps prop at -1, so all of them are put under -1.
								switch(i){
									case 0:
										prop = 805;
										break;
									case 1:
										prop = 806;
										break;
									case 2:
										prop = 807;
										break;
									case 3:
										prop = 808;
										break;
									case 4:
										prop = 809;
										break;
									default:
										break;
								}
								
								factory.put(prop
								 ,new ValueWrapper(textBuilder.build(i,textInfo.getInstance(),items[i].getProperties(),resolver.resolveStyle(i,textInfo.getInstance(),items[i].getFormat(),null,null,null),null,null,null)));
							}
							// The collected text defaults are stored as one value under 2229.
							properties.setProperty(2229,ValueWrapper.of(factory));
						}
						
						
					}
					return properties;
				}
			}
    	}
		return new PresentationPropertyRegistry();
    	
	}
	
}
