/*
 * Holds one process-wide registry from upper-case function names to shared function token objects.
 * The static block fills it as soon as the class loads, so getInstance always sees the ten
 * built-in functions. getFunction upper-cases its argument before lookup, which makes names
 * case-insensitive for callers. registerFunction stores the key exactly as given.
 */
package com.lanrobex.formula.function;

import com.lanrobex.formula.Imp.AbstractFunctionToken;

import java.util.HashMap;

/**
 * 这个类的主要用来定义所有的函数，
 * 在这个类中，需要将所有的函数进行注册
 *
 */
public class FunctionFactory {
	/**
	 * 函数名称到函数对象的映射
	 */
	private HashMap<String , AbstractFunctionToken>  functions;
	
	/**
	 * Must be declared before the static block, which uses it.
	 */
	private static FunctionFactory factory = new FunctionFactory();
	
	static{
		//进行函数的注册
		factory.registerFunction("SUM", SUM.instance);
		factory.registerFunction("AVERAGE", AVERAGE.instance);
		factory.registerFunction("MAX", MAX.instance);
		factory.registerFunction("MIN", MIN.instance);
		factory.registerFunction("COUNT", COUNT.instance);
		factory.registerFunction("IF", IF.instance);
		factory.registerFunction("SIN", SIN.instance);
		factory.registerFunction("ABS", ABS.instance);
		factory.registerFunction("AND", AND.instance);
		factory.registerFunction("RAND", RAND.instance);
    }
	
	
	private FunctionFactory(){
		functions = new HashMap<String , AbstractFunctionToken>();
	}
	
	/**
	 * 获得唯一实例的{@link FunctionFactory}
	 * @return
	 */
	public static FunctionFactory getInstance(){
		return factory;
	}
	
	/**
	 * 根据公式的名称，来获得相应的公式
	 * @param option 公式的名称
	 * @return
	 */
	public AbstractFunctionToken getFunction(String option){
		
		// Upper-casing lets 'sum' and 'Sum' both find SUM, but a key registered in lower case can
		// then never be found; a null option throws here.
		String temp = option.toUpperCase();
		if(functions.containsKey(temp)){
			return functions.get(temp);
		}
		// Unknown names give null rather than an exception, so callers must check the result.
		return null;
	}
	
	/**
	 * 根据函数名称，将相应的函数添加到map中
	 * @param functionName 函数的名称
	 * @param function 相应对应的类
	 */
	public void registerFunction(String functionName,AbstractFunctionToken function){
		// Registering a name that is already present replaces the earlier function.
		functions.put(functionName, function);
	}
	
	/**
	 * 取消注册
	 * @param functionName
	 */
	public void unregisterFunction(String functionName){
		
	}

}
