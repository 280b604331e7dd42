package com.miromex;

/**
 * 
 * This class is interface for help activity
 *
 */
public class Help extends MegaActivity
{
}
