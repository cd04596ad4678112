/*
 * Hilt module in the singleton component that binds each parser interface to one implementation,
 * so injecting M3uParser, XtreamParser or EpgParser yields the class named here.
 */
package com.evvatra.brariren.data.parser

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import data.epg.EpgParser
import data.epg.EpgParser2
import app.playlist.m3u.M3uParser
import app.playlist.m3u.M3uParserImpl
import app.xtream.XtreamParser
import app.xtream.XtreamParserImpl

@Module
@InstallIn(SingletonComponent::class)
internal interface ParserModule {
    @Binds
    fun bindM3UParser(parser: M3uParserImpl): M3uParser

    @Binds
    fun bindXtreamParser(parser: XtreamParserImpl): XtreamParser

    /**
     * EpgParser injections receive EpgParser2.
     */
    @Binds
    fun bindEpgParser(parser: EpgParser2): EpgParser

}
