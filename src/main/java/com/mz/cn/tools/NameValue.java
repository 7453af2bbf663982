/*
 * Holds one key and value and renders them as a JSON-style "key": value fragment. The value's
 * simple class name, or the type passed to the second constructor, picks the format in toString.
 * Strings are quoted, Integer[] and String[] become bracketed comma lists, and anything else is
 * appended through its own toString.
 */
package com.mz.cn.tools;

public class NameValue<T> {
	private String key;
	private T value;
	private String stringValue;
	private String typeValue;
	private String valueType = null;
	
	
	public NameValue(String key , T value){
		this.key = key ;
		this.value = value;
		// A null value sets an empty type, which falls to the last branch and prints "key": null.
		if ( value!= null){
			valueType = value.getClass().getSimpleName();
		}else{
			valueType = "";
		}
	}
	
	@SuppressWarnings("unchecked")
	public NameValue(String key , String value,String type){
		this.key = key ;
		this.stringValue = value;
		this.typeValue = type;
		this.value = (T) value;
		valueType = type;
	}
	
	@Override
	public String toString() {		
		if( valueType != null ){
			if(valueType.equals("String")){
				// Only this branch omits the space after the colon; e.g. ("name", "Tom") prints
				// "name":"Tom".
				return "\"" + key + "\"" +  ":" + "\""+ value + "\"";
			}
			else if(valueType.equals("Integer[]")){				
				// For {1, 2, 3} this prints "ids": [1,2,3]; the comma is skipped after the last
				// element, and an empty array prints [].
				StringBuilder builder = new StringBuilder("\"" + key + "\": [");
				Integer[] array = (Integer[]) value;
				for(int i = 0 ; i < array.length ; i++){
					builder.append(array[i]);
					if(i != array.length-1){
						builder.append(",");
					}					
				}
				builder.append("]");
				return builder.toString();				
			}
			else if(valueType.equals("String[]")){				
				StringBuilder builder = new StringBuilder("\"" + key + "\": [");
				String[] array = (String[]) value;
				for(int i = 0 ; i < array.length ; i++){
					builder.append("\"" + array[i] + "\"");
					if(i != array.length-1){
						builder.append(",");
					}					
				}
				builder.append("]");
				return builder.toString();				
			}	
			else if(valueType.equals("list")){
				StringBuilder builder = new StringBuilder("\"" + key + "\": [");
				String[] array = (String[]) value;
				for(int i = 0 ; i < array.length ; i++){
					builder.append("\"" + array[i] + "\"");
					if(i != array.length-1){
						builder.append(",");
					}					
				}
				builder.append("]");
				return builder.toString();
			}
			else{
				return  "\"" + key + "\"" + ": " + value;
			}
		}else{
			return "\"\":\"\"";
		}
	}
}
