<?xml version="1.0" encoding="UTF-8"?>
<!-- Rewrites AAR values/*.xml (written for aapt2) into a form the old aapt (v1, Debian) accepts. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8"/>
  <!-- identity -->
  <xsl:template match="@*|node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>
  <!-- aapt2 shorthand <id name="x"/>  ->  <item type="id" name="x"/> -->
  <xsl:template match="/resources/id">
    <item type="id" name="{@name}"/>
  </xsl:template>
  <!-- <attr name="android:foo" format="..."/> inside a styleable: aapt1 reads the format as a
       re-definition of the framework attribute ("Attribute android:foo has already been defined") -->
  <xsl:template match="declare-styleable/attr[starts-with(@name,'android:')]">
    <attr name="{@name}"/>
  </xsl:template>
</xsl:stylesheet>
