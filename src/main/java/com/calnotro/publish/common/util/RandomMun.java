/*
 * Returns the absolute value of the next int from one shared Random, as text.
 */
package com.calnotro.publish.common.util;

import java.util.Random;

public class RandomMun
{
	public RandomMun()
	{
	}	
	
	private static Random r=new Random();
	
	
	public static String getName()
	{
		return String.valueOf(Math.abs(r.nextInt()));		
	}	

}
