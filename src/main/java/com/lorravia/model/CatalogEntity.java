package com.lorravia.model;

/**
 * A catalogue entry of the course description page; the page names the type and fills none.
 */
public class CatalogEntity {
}
