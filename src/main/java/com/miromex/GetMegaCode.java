package com.miromex;

/**
 * 
 * This class is interface for the GetMegaCode activity
 *
 */
public class GetMegaCode extends MegaActivity
{
}
