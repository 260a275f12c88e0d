/*
 * Draws and drives a full-screen player list whose behaviour depends on midlet.mode. Mode 1 is a
 * paged transfer list. Modes 3 and 4 are paged lists loaded through league.loadPage. Mode 5 is the
 * user team's shortlist. Mode 2 is a scout search form with result browsing and an offer screen.
 * paint reads league state through midlet.app.league and records each visible row's team and
 * player index in teamIndexes and playerIndexes, and keyPressed acts on those arrays, so a key
 * only sees what the last paint laid out. The flags offering, browsing and noResults choose which
 * screen paint draws, and resetState returns them all to the opening state.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Everything is drawn for a fixed 176 by 208 screen, and all coordinates are literal pixels; list
 * text rows sit 13 pixels apart and the detail screens use steps of about 12 to 15.
 */
final class ScoutCanvas extends FullCanvas
{
/**
 * Starts with the header focused, no row selected, summary columns, page 1 and needsReload set, so
 * the first paint picks up the user's team and the type-filter text. Fields not set here, such as
 * focusRow and the range indexes, start at Java's default zero.
 */
ScoutCanvas(GameMidlet gameMidlet)
{
rowBounds = new int[4];
browseIndex = 0;
summaryMode = true;
selectedRow = -1;
noResults = false;
headerFocused = true;
scratch = 0;
searchBounds = new int[4];
pageOffset = 0;
needsReload = true;
bidReady = false;
headerBounds = new int[4];
rowBounds2 = new int[4];
buttonBounds = new int[4];
playerIndexes = new int[10];
teamIndexes = new int[10];
teamIndex = -1;
positionFilter = -1;
positionSubFilter = -1;
selectedPlayer = -1;
page = 1;
selectedTeam = -1;
midlet = gameMidlet;
// Centre point of the title text: half the screen width, and a height inside the title bar.
centerY = 17;
centerX = 88;
// searchBounds and headerBounds both hold 0, 176, 176, 0, the full screen width, which fillQuad
// receives together with the top, top, bottom, bottom y values held in rowBounds or rowBounds2.
searchBounds[3] = searchBounds[0] = 0;
searchBounds[2] = searchBounds[1] = 176;
buttonBounds[1] = buttonBounds[0] = 0;
buttonBounds[3] = buttonBounds[2] = 30;
headerBounds[3] = headerBounds[0] = 0;
headerBounds[2] = headerBounds[1] = 176;
}

public final void paint(Graphics g)
{
int n3;
int i4;
g.setColor(0, 0, 64);
g.fillRect(0, 0, 176, 208);
// needsReload is set by the constructor, by resetState and after a foreign bid. Reading playerTeam
// here rather than once in the constructor lets the canvas follow whichever team the league
// currently marks as the user's.
if (needsReload)
	{
	teamIndex = midlet.app.league.playerTeam;
	filterText = midlet.playerTypeName(positionSubFilter,-1);
	needsReload = false;
} 
String teamNote = "";
int grossTotal = 0;
// Modes 2 and 5 paint the title bar in the user team's colours; the other modes use white with
// black text.
if ((midlet.mode==2)||(midlet.mode==5))
{
midlet.drawTitleBar(midlet.app.league.teams[teamIndex].primaryColor,0,"",g,3,30);
g.setColor(midlet.app.league.teams[teamIndex].secondaryColor);
}
else
{
midlet.drawTitleBar(0xFFFFFF,0,"",g,3,30);
g.setColor(0,0,0);
}

g.setFont(midlet.titleFont);

if (midlet.mode==1)
teamNote = "球员转会上榜名单";
else if (midlet.mode ==2)
teamNote = midlet.app.league.teams[teamIndex].name.toUpperCase();
else if (midlet.mode ==3)
teamNote = "英伦球员";
else if (midlet.mode ==4)
teamNote = "海外球员";
else if (midlet.mode ==5)
teamNote = midlet.app.league.teams[teamIndex].name;

// Centres the title on centerX and centerY by subtracting half the string width and half the font
// height.
g.drawString(teamNote,centerX-midlet.titleFont.stringWidth(teamNote)/2,centerY-midlet.titleFont.getHeight()/2,Graphics.TOP|Graphics.LEFT);
// Mode 5 shows a single shortlist page, so only one header arrow is drawn and no page count is
// computed.
if (midlet.mode ==5)
{
if (!offering)
{
midlet.detailCanvas.drawArrow(0,0,14,15,g,headerFocused);
g.setFont(midlet.smallFont);
if (headerFocused) g.setColor(0,0,0);
else
g.setColor(0xFF,0xFF,0xFF);
teamNote = "关注名单 - ";
if (summaryMode==true)
midlet.drawText((new StringBuffer()).append(teamNote).append("综合栏").toString(),0,2,188-midlet.smallFontHeight/2,0,g);
else
midlet.drawText((new StringBuffer()).append(teamNote).append("状态栏").toString(),0,2,188-midlet.smallFontHeight/2,0,g);
headerBounds[3] = headerBounds[0] = 0;
headerBounds[2] = headerBounds[1] = 176;
} 
}
else
{
// Only the paged modes 1, 3 and 4 count pages here; mode 2 and the offer screens have no pager.
if (!((midlet.mode ==2)||(offering==true)))
{
// pageCount first holds an entry total and then becomes a page count rounded up. For example, 25
// entries give 25/10 + 1 = 3 pages, and 30 entries give exactly 3. Mode 4 totals listSizes 0 to
// 19, and mode 3 totals listSizes 20 to 29.
pageCount = 0;
if (midlet.mode ==4)
{
for (n3=0; n3<20; n3++)
pageCount+=midlet.app.league.listSizes[n3];
} 
else if (midlet.mode ==3)
{
for (n3=20; n3<30; n3++)
pageCount+=midlet.app.league.listSizes[n3];
} 
else if (midlet.mode ==1)
{
pageCount = midlet.app.league.transferList.count;
// An empty transfer list counts as one entry, so the pager reads 1/1 rather than 1/0.
if (pageCount==0)
pageCount = 1;
}
if (pageCount%10==0)
pageCount =  pageCount/10;
else
pageCount =  pageCount/10+1;

// The left arrow appears only after page 1 and the right arrow only before the last page; the
// drawArrow(0,0) call is made on every paged screen, as it is in mode 5.
if ((midlet.mode ==1)||(midlet.mode ==3)||(midlet.mode ==4))
{
if (page!=1)
midlet.detailCanvas.drawArrow(1,0,14,15,g,headerFocused);
}
if (((midlet.mode ==1)||(midlet.mode ==3)||(midlet.mode ==4))&&(page==pageCount)){}
else
midlet.detailCanvas.drawArrow(0,1,14,15,g,headerFocused);
midlet.detailCanvas.drawArrow(0,0,14,15,g,headerFocused);
g.setFont(midlet.smallFont);
if (headerFocused) g.setColor(0,0,0);
else
g.setColor(0xFF,0xFF,0xFF);
// The header text is "P page/pageCount" followed by the name of the current column set.
teamNote = "P "+page+"/"+pageCount;
if (summaryMode==true)
midlet.drawText((new StringBuffer()).append(teamNote).append("-综合栏").toString(),0,2,188-midlet.smallFontHeight/2,0,g);
else
midlet.drawText((new StringBuffer()).append(teamNote).append("-状态栏").toString(),0,2,188-midlet.smallFontHeight/2,0,g);
headerBounds[3] = headerBounds[0] = 0;
headerBounds[2] = headerBounds[1] = 176;
} 
}

midlet.drawSoftKeys("返回","","",g);
// The table is drawn unless mode 2 is active or an offer is open on a foreign-sourced row (modes 3
// and 4, or mode 5 when the shortlist source is 20 or more). In those cases the else branch draws
// the search, browse or offer screen instead.
if (!((midlet.mode ==2)||((offering==true)&&((midlet.mode ==3)||(midlet.mode ==4)||(midlet.mode ==5)&&((midlet.app.league.teams[teamIndex].shortlist.sources[selectedRow]>=20))))))
{
String linkNote = "";
// For a selected foreign-sourced row, the middle soft key reads "contact" when the user's team has
// no offer on the player, blank when the offer day minus 10 equals today, and "withdraw bid"
// otherwise. placeOffer is given day+10, so the blank case is an offer made today, and keyPressed
// also refuses to change it.
if (!headerFocused&&(((midlet.mode ==3)||(midlet.mode ==4)||((midlet.mode ==5)&&((midlet.app.league.teams[teamIndex].shortlist.sources[selectedRow]>=20))))&&(teamIndexes[selectedRow]!=-1)))
{
if (midlet.app.league.hasOffer(midlet.app.league.foreignData[teamIndexes[selectedRow]][playerIndexes[selectedRow]][0],teamIndex)==false)
linkNote = "接洽";
else
{
if (midlet.app.league.offerDay(midlet.app.league.foreignData[teamIndexes[selectedRow]][playerIndexes[selectedRow]][0])-10==midlet.app.league.day)
linkNote = " ";
else
linkNote = "撤销出价";
}
midlet.drawSoftKeys("",linkNote,"",g);
if ((midlet.mode ==5)&&((midlet.app.league.teams[teamIndex].shortlist.sources[selectedRow]>=20)))
{
if (linkNote.compareTo("撤销出价")==0)
	offering = false;
else if (linkNote.compareTo(" ")!=0)
{
bidReady = true;
}
} 
} 
// The middle-slot label matches the action of key -7, and the third-slot label matches FIRE. With
// the header focused the third slot toggles the columns; a league player row in mode 1 or 5 offers
// details; a foreign shortlist row offers removal.
if (headerFocused)
midlet.drawSoftKeys("","","切换显示",g);
else if ((teamIndexes[selectedRow]!=-1)&&((midlet.mode ==1)||((midlet.mode ==5)&&((midlet.app.league.teams[teamIndex].shortlist.sources[selectedRow]<20)))))
midlet.drawSoftKeys("","查看详细","",g);
else if ((midlet.mode ==5)&&((midlet.app.league.teams[teamIndex].shortlist.sources[selectedRow]>=20)))
midlet.drawSoftKeys("","","移除",g);

g.setFont(midlet.smallFont);
// i4 is the top of the column-title row, and the titles are drawn 6 pixels below it, at y 32.
i4 = 26;
// The column-title band spans y 32 to 44. The ten data bands follow in 13-pixel steps from 44, so
// row n covers 44+13n to 57+13n.
rowBounds2[1]=rowBounds2[0]=32;
rowBounds2[3]=rowBounds2[2]=44;
g.setColor(70,190,224);
midlet.fillQuad(g,headerBounds,rowBounds2);
rowBounds2[1]=rowBounds2[0]=44;
rowBounds2[3]=rowBounds2[2]=57;
// rows alternate between two background colours; the selected row is highlighted
boolean oddRow = false;
// selectedRow is -1 while the header is focused, which matches no n3, so no band is highlighted
// then.
for (n3=0; n3<10; n3++)
{
if (oddRow ==false)
{
if (n3==selectedRow)
g.setColor(0xDAA559);
else
g.setColor(0x41405F);
midlet.fillQuad(g,headerBounds,rowBounds2);
oddRow = true;
} 
else
{
if (n3==selectedRow)
g.setColor(0xDAA559);
else
g.setColor(0x4A496E);
midlet.fillQuad(g,headerBounds,rowBounds2);
oddRow = false;
} 
rowBounds2[0]+=13;
rowBounds2[1]+=13;
rowBounds2[2]+=13;
rowBounds2[3]+=13;
} 

g.setColor(0,0,0);
g.drawString("姓名",1,i4+6,Graphics.TOP|Graphics.LEFT);
g.drawString("|",68,i4+6,Graphics.TOP|Graphics.LEFT);
// The second column is the club in modes 1 and 5 and a location in modes 3 and 4, matching the
// values drawn for each row below.
if ((midlet.mode ==1)||(midlet.mode ==5))
g.drawString("球会",72,i4+6,Graphics.TOP|Graphics.LEFT);
else
g.drawString("位于",72,i4+6,Graphics.TOP|Graphics.LEFT);
g.drawString("|",113,i4+6,Graphics.TOP|Graphics.LEFT);
// Column titles must line up with the x positions used for each row later. Summary view shows
// position and price at 115 and 149. Stats view shows four numeric columns for modes 1 and 5 and
// three columns for modes 3 and 4.
if (summaryMode==true)
{
g.drawString("位置",115,i4+6,Graphics.TOP|Graphics.LEFT);
g.drawString("价格",149,i4+6,Graphics.TOP|Graphics.LEFT);
g.drawString("|",147,i4+6,Graphics.TOP|Graphics.LEFT);
} 
else
{
if ((midlet.mode ==1)||(midlet.mode ==5))
{
g.drawString("场",115,i4+6,Graphics.TOP|Graphics.LEFT);
g.drawString("|",127,i4+6,Graphics.TOP|Graphics.LEFT);
g.drawString("进",129,i4+6,Graphics.TOP|Graphics.LEFT);
g.drawString("助",144,i4+6,Graphics.TOP|Graphics.LEFT);
g.drawString("|",142,i4+6,Graphics.TOP|Graphics.LEFT);
g.drawString("均",158,i4+6,Graphics.TOP|Graphics.LEFT);
g.drawString("|",156,i4+6,Graphics.TOP|Graphics.LEFT);
} 
else
{
g.drawString("龄",115,i4+6,Graphics.TOP|Graphics.LEFT);
g.drawString("国",136,i4+6,Graphics.TOP|Graphics.LEFT);
g.drawString("|",134,i4+6,Graphics.TOP|Graphics.LEFT);
g.drawString("能",160,i4+6,Graphics.TOP|Graphics.LEFT);
g.drawString("|",158,i4+6,Graphics.TOP|Graphics.LEFT);
} 
} 

g.setColor(0xFFFFFF);
int n7 = 0;
int n8 = 45;
// tempTeam and scratch hold the team and player index of the row being drawn.
tempTeam = 0;
int[] summaryInfo = new int[3];
// Modes 3 and 4 load the current page into pageTeams and pagePlayers, which are always indexed
// from 0, so pageOffset is forced to 0. Modes 1 and 5 index their lists directly by absolute
// position.
if ((midlet.mode !=1)&&(midlet.mode !=5))
{
pageOffset = 0;
if (midlet.mode==3)
midlet.app.league.loadPage(page-1,true);
else
midlet.app.league.loadPage(page-1,false);
} 
// Both arrays are cleared to -1 before every redraw, so rows past the end of a list stay -1.
// keyPressed and the soft-key labels test teamIndexes[selectedRow] against -1 before acting.
for (n3 = 0; n3<10; n3++)
{
playerIndexes[n3]=-1;
teamIndexes[n3]=-1;
} 
// On mode 1 page 2, pageOffset is 10, so entries 10 to 19 fill rows 0 to 9, and the indexes for
// each are stored at n3-pageOffset.
for (n3 = pageOffset; n3<pageOffset+10; n3++)
{
if ((midlet.mode ==1)||(midlet.mode ==5))
{
if (midlet.mode==1)
summaryInfo = midlet.app.league.transferList.entry(n3);
else summaryInfo = midlet.app.league.teams[teamIndex].shortlist.entry(n3);
// entry returns the lookup key in [0] and the source in [1]; a -1 in [1] marks an empty slot.
if (summaryInfo[1]!=-1)
{
int found;
// entries below 20 are league clubs, the rest are foreign clubs offset by 20
if (summaryInfo[1]<20) found = midlet.app.league.teams[summaryInfo[1]].indexOfPlayer(summaryInfo[0]);
else found = midlet.app.league.findForeignPlayer(summaryInfo[1]-20,summaryInfo[0]);
if (found!=-1)
{
if (summaryInfo[1]<20) tempTeam = summaryInfo[1];
else tempTeam = summaryInfo[1]-20;
// scratch becomes the player's index within the league team or foreign club found above.
scratch = found;
} 
} 
else
{
scratch = -1;
tempTeam = -1;
} 
} 
else
{
tempTeam = midlet.app.league.pageTeams[n3];
scratch = midlet.app.league.pagePlayers[n3];
} 
// An empty slot prints an end-of-list marker. In modes 1 and 5 a -1 player is enough; in modes 3
// and 4 both page arrays must hold -1.
if (((midlet.mode ==1)||(midlet.mode ==5))&&(scratch==-1 ))
midlet.drawText("--列表结束--",0,2,n8+2,0,g);
else if (!((midlet.mode ==1)||(midlet.mode ==5))&&((tempTeam==-1)&&(scratch==-1)))
midlet.drawText("--列表结束--",0,2,n8+2,0,g);
else
{
String wnr = "";
// League players are fitted by first and last name to 65 pixels. Foreign names are single strings
// fitted to 68 pixels, the x of the first divider.
if (((midlet.mode ==1)||(midlet.mode ==5))&&(summaryInfo[1] < 20)) wnr =  midlet.fitPlayerName(midlet.app.league.teams[tempTeam].players[scratch].firstName, midlet.app.league.teams[tempTeam].players[scratch].lastName, 65, false, g);
else  wnr =  midlet.fitText(0,68, midlet.app.league.foreignNames[tempTeam][scratch], g);

playerIndexes[n3-pageOffset] = scratch;
teamIndexes[n3-pageOffset] = tempTeam;

// In the transfer list, the user's own players are drawn in yellow, because setColor ignores the
// top byte of the value.
if ((tempTeam==midlet.app.league.playerTeam)&&(midlet.mode ==1))
{
g.setColor(0xFFFFFF00);
}
g.drawString(wnr,1,n8,Graphics.TOP|Graphics.LEFT);
g.drawString("|",68,n8,Graphics.TOP|Graphics.LEFT);
// Club names are cut to 41 pixels so they fit between the dividers at 68 and 113.
if ((midlet.mode ==1)||(midlet.mode ==5))
{
if (summaryInfo[1] < 20) wnr =  midlet.fitText(0,41, midlet.app.league.teams[tempTeam].name, g);
else  wnr =  midlet.fitText(0,41, midlet.app.league.foreignClubs[tempTeam], g);
} 
else
wnr = midlet.app.league.locationName(tempTeam);
g.drawString(wnr,70,n8,Graphics.TOP|Graphics.LEFT);
g.drawString("|",113,n8,Graphics.TOP|Graphics.LEFT);
if ((!summaryMode)&&((midlet.mode ==1)||(midlet.mode ==5)))
{
g.drawString("|",127,n8,Graphics.TOP|Graphics.LEFT);
g.drawString("|",142,n8,Graphics.TOP|Graphics.LEFT);
g.drawString("|",158,n8,Graphics.TOP|Graphics.LEFT);
// Only league players have match statistics; a foreign row in the shortlist shows dashes in all
// four columns.
if (summaryInfo[1] < 20)
{
wnr = "";
wnr = wnr+midlet.app.league.teams[tempTeam].players[scratch].appearances;
g.drawString(wnr,115,n8,Graphics.TOP|Graphics.LEFT);
wnr = "";
wnr = wnr+midlet.app.league.teams[tempTeam].players[scratch].goals;
g.drawString(wnr,129,n8,Graphics.TOP|Graphics.LEFT);
// statType chooses the third statistic: 1 shows assists, 2 or 3 shows tackles, and 0 shows clean
// sheets. Any other value leaves the type code itself in stat, and that code is drawn.
int stat = midlet.app.league.teams[tempTeam].players[scratch].statType();
if (stat==1)
stat = midlet.app.league.teams[tempTeam].players[scratch].assists;
else if ((stat==3)||(stat==2))
stat = midlet.app.league.teams[tempTeam].players[scratch].tackles;
else if (stat==0)
stat = midlet.app.league.teams[tempTeam].players[scratch].cleanSheets;
wnr = "";
wnr = wnr+stat;
g.drawString(wnr,144,n8,Graphics.TOP|Graphics.LEFT);
wnr = midlet.formatRating(midlet.app.league.teams[tempTeam].players[scratch].averageRating);
// A rating of 10.0 is one character wider, so it starts one pixel further left.
if (wnr.compareTo("10.0")==0)
g.drawString(wnr,159,n8,Graphics.TOP|Graphics.LEFT);
else
g.drawString(wnr,160,n8,Graphics.TOP|Graphics.LEFT);
} 
else
{
g.drawString("-",118,n8,Graphics.TOP|Graphics.LEFT);
g.drawString("-",132,n8,Graphics.TOP|Graphics.LEFT);
g.drawString("-",147,n8,Graphics.TOP|Graphics.LEFT);
g.drawString("-",162,n8,Graphics.TOP|Graphics.LEFT);
} 
} 
else
{
// Position text comes from the block of texts starting at textIndex(31), offset by the position
// code. A league player with a second position shows both codes' texts joined by a slash.
if (((midlet.mode ==1)||(midlet.mode ==5))&&(summaryInfo[1] < 20))
{
n7 = midlet.app.league.textIndex(31);
wnr = midlet.app.league.texts[n7+midlet.app.league.teams[tempTeam].players[scratch].position];
if (midlet.app.league.teams[tempTeam].players[scratch].secondPosition!=-1)
wnr = wnr+"/"+midlet.app.league.texts[n7+midlet.app.league.teams[tempTeam].players[scratch].secondPosition];
}
else if (summaryMode==true)
{
n7 = midlet.app.league.textIndex(31);
wnr = midlet.app.league.texts[n7+midlet.app.league.foreignData[tempTeam][scratch][3]];
} else
{
// In stats view for modes 3 and 4, foreignData[..][1] goes in the first numeric column, [2] in the
// last column below, and the nation sits between them.
wnr = "";
wnr = wnr+midlet.app.league.foreignData[tempTeam][scratch][1];
} 
g.drawString(wnr,115,n8,Graphics.TOP|Graphics.LEFT);

if (((midlet.mode ==1)||(midlet.mode ==5))&&(summaryInfo[1] < 20)) 
{
// The price column uses the league player's stored value, or foreignPrice for foreign entries,
// both formatted by formatMoney; tempValue keeps the raw number.
tempValue = midlet.app.league.teams[tempTeam].players[scratch].value;
wnr = midlet.formatMoney(tempValue);
}
else if (summaryMode==true)
{
tempValue = midlet.app.league.foreignPrice(tempTeam,scratch);
wnr = midlet.formatMoney(tempValue);
}
else
{
wnr = "";
wnr = wnr+midlet.app.league.foreignData[tempTeam][scratch][2];
} 
if (!((midlet.mode ==1)||(midlet.mode ==5))&&(!summaryMode))
{
g.drawString(midlet.app.league.foreignNations[tempTeam][scratch],136,n8,Graphics.TOP|Graphics.LEFT);
g.drawString("|",134,n8,Graphics.TOP|Graphics.LEFT);
g.drawString(wnr,160,n8,Graphics.TOP|Graphics.LEFT);
g.drawString("|",158,n8,Graphics.TOP|Graphics.LEFT);
} 
else
{
g.drawString(wnr,149,n8,Graphics.TOP|Graphics.LEFT);
g.drawString("|",147,n8,Graphics.TOP|Graphics.LEFT);
} 
} 
// Moves to the next 13-pixel text row and restores white, undoing the transfer-list highlight.
n8+=13;
g.setColor(0xFFFFFF);
} 
} 
} 
else
{
int n7;
// Offer screen. Mode 2 uses the browsed league player. Other modes use the foreign player on the
// selected row and also store the unrounded foreignPrice in bidAmount, the figure keyPressed sends
// with a foreign bid.
if (offering)
{
String detail;
String wnr;
if (midlet.mode==2)
{
detail = midlet.app.league.teams[selectedTeam].players[selectedPlayer].fullName();
// The mode 2 offer is half the player's value, at least 100,000, rounded down to a multiple of
// 100,000. For example, a value of 1,234,567 gives 617,283 and then 600,000; a value of 150,000
// gives 75,000, which is raised to 100,000.
offerPrice = midlet.app.league.teams[selectedTeam].players[selectedPlayer].value/2;
if (offerPrice<100000)
offerPrice = 100000;  
if (offerPrice>=100000)
{
offerPrice = offerPrice/100000;
offerPrice*=100000;
}
} 
else
{
detail = midlet.app.league.foreignNames[teamIndexes[selectedRow]][playerIndexes[selectedRow]];
n3 = midlet.app.league.foreignPrice(teamIndexes[selectedRow],playerIndexes[selectedRow]);
offerPrice = n3;
bidAmount = n3;
} 
// offerPrice is rounded down to a whole 100,000 for display and the balance check. A foreign price
// of 2,345,000 shows as 2,300,000 while bidAmount keeps 2,345,000.
n3 = offerPrice/100000;
offerPrice = n3*100000;
if (offerPrice<10000)
offerPrice = 100000;
// bidReady is recomputed on every paint of this screen: false when the rounded offer exceeds the
// team balance, true otherwise. keyPressed only sends a bid while it is true.
if (offerPrice > midlet.app.league.teams[teamIndex].balance)
{
bidReady =false;
midlet.drawText("无法购买:",1,2,34,0,g);
g.drawString(detail,centerX-midlet.boldFont.stringWidth(detail)/2,100,Graphics.TOP|Graphics.LEFT);

wnr = "";
wnr = wnr+midlet.app.league.formatNumber(offerPrice);
midlet.drawText("你没有能力支付",1,4,65,centerX+1,g);
midlet.drawText("£"+wnr+" 来购买：",1,4,80,centerX,g);
wnr = "";
wnr = wnr+midlet.app.league.formatNumber(midlet.app.league.teams[teamIndex].balance);
midlet.drawText("结余:£"+wnr,1,4,150,midlet.textX,g);
} 
else
{
bidReady = true;
midlet.drawSoftKeys("","出价","",g);
midlet.drawText("为球员出价:",1,2,34,0,g);
midlet.drawText(detail,1,4,100,centerX,g);

wnr = "";
wnr = wnr+midlet.app.league.formatNumber(offerPrice);
if (midlet.mode==2)
{
midlet.drawText("你确定要",1,4,65,centerX+1,g);
midlet.drawText("斥资购买:",1,4,80,centerX,g);
} 
else
{
midlet.drawText("本队将花费",1,4,65,centerX+1,g);
midlet.drawText("£"+wnr+" 以购入:",1,4,80,centerX,g);
} 
midlet.drawText("如果对方接受出价，你",1,4,120,midlet.textX+1,g);
midlet.drawText("的老板将派专人与球员",1,4,135,midlet.textX,g);
midlet.drawText("经纪人洽谈合同问题。",1,4,150,midlet.textX,g);
}
return;
}
// Mode 2 without an open offer shows one of three screens: the no-results notice, the card for the
// browsed result, or the search form.
if (midlet.mode==2)
{
if (noResults)
{
midlet.drawText("球探徒劳而返！",1,2,34,0,g);
midlet.drawText("真遗憾，你的球探无法",1,4,80,centerX+1,g);
midlet.drawText("找到完全符合先前搜索",1,4,95,centerX+1,g);
midlet.drawText("条件的任何一名球员。",1,4,110,midlet.textX+1,g);
midlet.drawText("改变条件，重新搜索吧",1,4,150,midlet.textX,g);

return;
}
if (browsing)
{
midlet.drawSoftKeys("","接洽","",g);
g.setFont(midlet.smallFont);
String findNote = "浏览";
// The browse label shows which directions exist: forward only at index 0 when resultCount exceeds
// 2, back only at the last entry, and both in between.
if ((browseIndex==0)&&(midlet.app.league.resultCount>2))
midlet.drawSoftKeys("","","  "+findNote+"->",g);
else if ((browseIndex!=0)&&(((browseIndex+1)==midlet.app.league.resultCount-1)||(midlet.app.league.searchResults[browseIndex+1][0]==-1)||(midlet.app.league.searchResults[browseIndex+1][1]==-1)))
midlet.drawSoftKeys("","","<-"+findNote,g);
else if (browseIndex!=0)
midlet.drawSoftKeys("","","<-"+findNote+"->",g);
g.setFont(midlet.boldFont);
rowBounds[1]=rowBounds[0]=67;
rowBounds[3]=rowBounds[2]=81;
g.setColor(70,190,224);
midlet.fillQuad(g,searchBounds,rowBounds);
rowBounds[1]=rowBounds[0]=81;
rowBounds[3]=rowBounds[2]=156;
g.setColor(0x41405F);
midlet.fillQuad(g,searchBounds,rowBounds);
rowBounds[1]=rowBounds[0]=156;
rowBounds[3]=rowBounds[2]=194;
g.setColor(0x4A496E);
midlet.fillQuad(g,searchBounds,rowBounds);
g.setColor(0,0,0);
// resultCount minus one is shown as the number of matches, and 0 is displayed as 1. For example,
// with resultCount 6 the card reads "n/5".
n3 = midlet.app.league.resultCount-1;
if (n3==0)n3=1;

g.drawLine(1,81,getWidth()-1,81);
g.drawRect(0,67,176,127);

midlet.drawText("球员:"+(browseIndex+1)+"/"+n3,1,2,69,0,g);


g.setColor(0xFFFFFF);
g.setFont(midlet.boldFont);
midlet.drawText("筛选结果:",1,2,33,0,g);
g.setFont(midlet.smallFont);
midlet.drawText("共搜得"+n3+"名相符的球员",0,2,44,0,g);
midlet.drawText("(重伤或禁赛者已被排除)",0,2,54,0,g);
// The detail canvas is reset to view mode -1 and team and player 0 every time this card is drawn.
midlet.detailCanvas.viewMode = -1;
midlet.detailCanvas.teamIndex = 0;
midlet.detailCanvas.playerIndex = 0;
g.setFont(midlet.boldFont);
// Each label's drawText result plus a small gap becomes the x position where the following value
// starts, so a wider label pushes its value right.
grossTotal = 7+midlet.drawText("球员姓名:",1,3,83,3,g);
g.setFont(midlet.smallFont);
String wnr = midlet.fitPlayerName(midlet.app.league.teams[selectedTeam].players[selectedPlayer].firstName, midlet.app.league.teams[selectedTeam].players[selectedPlayer].lastName, 90, false, g);

midlet.drawText(wnr,0,3,83,grossTotal,g);
g.setFont(midlet.boldFont);
grossTotal = 7+midlet.drawText("现效力球会:",1,3,95,3,g);
g.setFont(midlet.smallFont);
midlet.drawText(midlet.app.league.teams[selectedTeam].name,0,3,95,grossTotal,g);
g.setFont(midlet.boldFont);
grossTotal = 5+midlet.drawText("年龄",1,3,107,3,g);
g.setFont(midlet.smallFont);
grossTotal+=midlet.drawText(""+midlet.app.league.teams[selectedTeam].players[selectedPlayer].age,0,3,107,grossTotal,g);
g.setFont(midlet.boldFont);
grossTotal+=1+midlet.drawText(", 位置",1,3,107,grossTotal,g);
g.setFont(midlet.smallFont);
n7 = midlet.app.league.textIndex(31);
wnr = midlet.app.league.texts[n7+midlet.app.league.teams[selectedTeam].players[selectedPlayer].position];
if (midlet.app.league.teams[selectedTeam].players[selectedPlayer].secondPosition!=-1)
wnr = wnr+"/"+midlet.app.league.texts[n7+midlet.app.league.teams[selectedTeam].players[selectedPlayer].secondPosition];
grossTotal+=1+midlet.drawText(wnr,0,3,107,grossTotal,g);
g.setFont(midlet.boldFont);
grossTotal+=1+midlet.drawText(",能力",1,3,107,grossTotal,g);
g.setFont(midlet.smallFont);
wnr = "";
wnr = wnr+midlet.app.league.teams[selectedTeam].players[selectedPlayer].ability;
midlet.drawText(wnr,0,3,107,grossTotal,g);
g.setFont(midlet.boldFont);
grossTotal = 5+midlet.drawText("国籍:",1,3,119,3,g);
g.setFont(midlet.smallFont);
wnr = "";
wnr = wnr+midlet.app.league.teams[selectedTeam].players[selectedPlayer].nationality();
grossTotal+=midlet.drawText(wnr,0,3,119,grossTotal,g);
g.setFont(midlet.boldFont);
grossTotal+=1+midlet.drawText(",身价:",1,3,119,grossTotal,g);
g.setFont(midlet.smallFont);
wnr = midlet.formatMoney(midlet.app.league.teams[selectedTeam].players[selectedPlayer].value);
midlet.drawText(wnr,0,3,119,grossTotal,g);
g.setFont(midlet.boldFont);
grossTotal = 5+midlet.drawText("士气:",1,3,131,3,g);
g.setFont(midlet.smallFont);
n7 = 0;
byte morale = midlet.app.league.teams[selectedTeam].players[selectedPlayer].morale;
int n9 = midlet.app.league.textIndex(20);
// Morale selects one of twelve texts starting at textIndex(20). Morale of 0 or below gives entry
// 0, 1 to 98 give morale/10 + 1 (so 45 gives 5), and 99 or above gives 11.
if (morale<=0)
n7 = 0;
else if ((morale>=1)&&(morale<99))
n7 = (morale / 10)+1;
else if (morale>=99)
n7 = 11;
g.drawString(midlet.app.league.texts[n9+n7],3+grossTotal,131,Graphics.TOP|Graphics.LEFT);
g.setFont(midlet.boldFont);
grossTotal = 5+midlet.drawText("类型:",1,3,143,3,g);
g.setFont(midlet.smallFont);
tempValue = midlet.app.league.teams[selectedTeam].players[selectedPlayer].style;
wnr = midlet.playerTypeName(tempValue,midlet.app.league.teams[selectedTeam].players[selectedPlayer].styleVariant());
midlet.drawText(wnr,0,3,143,grossTotal,g);

g.setStrokeStyle(Graphics.DOTTED);
g.drawLine(0,155,176,155);
g.setStrokeStyle(Graphics.SOLID);

g.setFont(midlet.boldFont);
grossTotal = 5+midlet.drawText("球探意见:",1,3,157,3,g);
g.setFont(midlet.smallFont);
// searchResults columns used here: [0] is the team, [1] the player, [2] the value mapped to the
// join-chance text, [3] the figure used for the price advice, and [4] the star rating out of 5.
wnr = midlet.app.league.searchResults[browseIndex][4]+"/5星级";
midlet.drawText(wnr,0,3,157,grossTotal,g);
g.setFont(midlet.boldFont);
grossTotal = 5+midlet.drawText("加入几率:",1,3,169,3,g);
g.setFont(midlet.smallFont);
tempValue = midlet.app.league.searchResults[browseIndex][2];
// Lower values of [2] read as better chances: -75 or below is certain, -75 to -30 is good, -30 to
// 0 is some chance, 1 to 74 is slim, and 75 or above is none.
if ((tempValue<=0)&&(tempValue>-30))
wnr = "机会尚存";
else if ((tempValue<=-30)&&(tempValue>-75))
wnr = "机会颇佳";
else if ((tempValue<=-75))
wnr = "一定";
else if ((tempValue>=1)&&(tempValue<75))
wnr = "机会渺茫";
else if ((tempValue>=75))
wnr = "毫无机会";
g.drawString(wnr,grossTotal,169,Graphics.TOP|Graphics.LEFT);
g.setFont(midlet.boldFont);
grossTotal = 5+midlet.drawText("建议:",1,3,182,3,g);
g.setFont(midlet.smallFont);
// The advice compares searchResults[3] plus 100,000 with the player's value. With a value of
// 2,000,000 and a figure of 2,400,000, the sum of 2,500,000 is at least 1x but below 1.5x the
// value, so the middle-low text is chosen; 2x or more gives the last text.
int suggested = midlet.app.league.searchResults[browseIndex][3]+100000;
n7 = midlet.app.league.teams[selectedTeam].players[selectedPlayer].value;
if (suggested<n7)
wnr = "出价应低于其身价";
else if ((suggested>=n7)&&(suggested<(n7*3/2)))
wnr = "出价应等同于其身价";
else if ((suggested>=(n7*3/2))&&(suggested<(n7*2)))
wnr = "出价应高于其身价";
else if ((suggested>=(n7*2)))
wnr = "资源耗尽";
g.drawString(wnr,grossTotal,182,Graphics.TOP|Graphics.LEFT);
return;
}
// The search soft key appears only once a position is chosen, matching keyPressed, which ignores
// the key while positionFilter is -1.
if (positionFilter!=-1)
midlet.drawSoftKeys("","搜索","",g);
g.setFont(midlet.smallFont);
midlet.drawSoftKeys("","","<-更改->",g);
rowBounds[1]=rowBounds[0]=96;
rowBounds[3]=rowBounds[2]=110;
g.setColor(70,190,224);
midlet.fillQuad(g,searchBounds,rowBounds);
rowBounds[1]=rowBounds[0]=110;
rowBounds[3]=rowBounds[2]=190;
g.setColor(0x41405F);
midlet.fillQuad(g,searchBounds,rowBounds);
// highlight band behind the focused search criterion
if (focusRow==0)
{
// Each highlight band is 14 pixels tall at 15-pixel steps, sitting under one of the criterion
// lines drawn at y 115, 130, 145, 160 and 175.
rowBounds[3]=rowBounds[2]=128;
rowBounds[1]=rowBounds[0]=114;
}
else if (focusRow==1)
{
rowBounds[3]=rowBounds[2]=143;
rowBounds[1]=rowBounds[0]=129;
}
else if (focusRow==2)
{
rowBounds[3]=rowBounds[2]=158;
rowBounds[1]=rowBounds[0]=144;
}
else if (focusRow==3)
{
rowBounds[3]=rowBounds[2]=173;
rowBounds[1]=rowBounds[0]=159;
}
else if (focusRow==4)
{
rowBounds[3]=rowBounds[2]=188;
rowBounds[1]=rowBounds[0]=174;
}
g.setColor(0xDAA559);
midlet.fillQuad(g,searchBounds,rowBounds);
g.setColor(0xFFFFFF);
g.setFont(midlet.boldFont);
midlet.drawText("球探筛选",1,2,34,0,g);
g.setFont(midlet.smallFont);
midlet.drawText("你的首席球探还将给出",0,2,50,0,g);
midlet.drawText("相关球员的能力及加入",0,2,63,0,g);
midlet.drawText("本队几率的可行性报告",0,2,76,0,g);
g.setFont(midlet.boldFont);
g.setColor(0,0,0);
g.drawLine(0,95,176,95);
g.drawLine(1,110,175,110);
g.drawRect(0,95,176,95);

midlet.drawText("搜索条件:",1,2,98,0,g);
g.setColor(0xFFFFFF);
// rowBounds is reused here to hold the label widths returned by drawText, so each criterion's
// value starts 6 pixels past its label.
rowBounds[0]=midlet.drawText("位置:",1,3,115,2,g);
rowBounds[1]=midlet.drawText("类型:",1,3,130,2,g);
rowBounds[2]=midlet.drawText("年龄范围:",1,3,145,2,g);
rowBounds[3]=midlet.drawText("能力范围:",1,3,160,2,g);
n7 = midlet.drawText("身价:",1,3,175,2,g);
int n9 = midlet.app.league.textIndex(27);
g.setFont(midlet.smallFont);
// Position text is texts[textIndex(27)] when there is no filter, and the entry positionFilter+1
// past it otherwise, so filter 0 uses the second entry.
if (positionFilter==-1){
g.drawString(midlet.app.league.texts[n9],6+rowBounds[0],115,Graphics.TOP|Graphics.LEFT);}
else
{g.drawString(midlet.app.league.texts[n9+positionFilter+1],6+rowBounds[0],115,Graphics.TOP|Graphics.LEFT);}g.drawString(filterText,6+rowBounds[1],130,Graphics.TOP|Graphics.LEFT);
// The range indexes 0 to 6 pick texts from the blocks at textIndex 28, 29 and 30.
n9 = midlet.app.league.textIndex(28);
g.drawString(midlet.app.league.texts[n9+ageRange],6+rowBounds[2],145,Graphics.TOP|Graphics.LEFT);
n9 = midlet.app.league.textIndex(29);
g.drawString(midlet.app.league.texts[n9+abilityRange],6+rowBounds[3],160,Graphics.TOP|Graphics.LEFT);
n9 = midlet.app.league.textIndex(30);
g.drawString(midlet.app.league.texts[n9+priceRange],6+n7,175,Graphics.TOP|Graphics.LEFT);
return;
} 
} 
} 

/**
 * Key code -7 performs the current screen's confirm action, -6 steps back or leaves, and every
 * other key is handled by its game action. Each branch repaints and returns, so at most one action
 * runs per key press.
 */
public final void keyPressed(int n)
{
if (n==-7)
{
// For a league player row in mode 1 or 5, opens the detail canvas in view mode 4 on that row's
// team and player, marking it as opened from a list.
if ((!headerFocused)&&(teamIndexes[selectedRow]!=-1)&&((midlet.mode ==1)||((midlet.mode ==5)&&((midlet.app.league.teams[teamIndex].shortlist.sources[selectedRow]<20)))))
{
midlet.detailCanvas.viewMode = 4;
midlet.detailCanvas.teamIndex = teamIndexes[selectedRow];
midlet.detailCanvas.playerIndex = playerIndexes[selectedRow];
midlet.detailCanvas.fromList = true;
midlet.app.display.setCurrent(midlet.detailCanvas);
return;
} 
else if ((midlet.mode ==2)&&(offering==true))
{
// The last paint of the offer screen set bidReady only if the team can afford the offer.
if ((bidReady!=false))
{
int myTeam = midlet.app.league.playerTeam;
// In week 52 the user's own inbox gets a refusal, and no offer reaches the selling club.
if (midlet.app.league.currentWeek != 52)
{  
Player player = midlet.app.league.teams[selectedTeam].players[selectedPlayer];
// The selling club's inbox receives a type 5 item carrying the buying team's name, the player's
// name, the rounded offerPrice and the player id. The player is then told of the offer, with the
// current day and the buying team.
midlet.app.league.teams[selectedTeam].inbox.post(5,
                                      midlet.app.league.teams[myTeam].name,
                              player.fullName(), 
                              offerPrice,
                              midlet.app.league.teams[selectedTeam].players[selectedPlayer].id, -1);
midlet.app.league.teams[selectedTeam].players[selectedPlayer].receiveOffer(midlet.app.league.day, -1, myTeam, midlet.offerContext);
// The player is added to the user's shortlist and flagged only while the shortlist holds fewer
// than 10 entries. The source recorded is the selling team's index, below 20, which marks a league
// player.
if (midlet.app.league.teams[myTeam].shortlist.count<10)
{
midlet.app.league.teams[myTeam].shortlist.add(player.id,selectedTeam,-1);             
player.setFlag(5,true);        
player.setFlag(2,true);                          
player.setBidder(myTeam);                                            
}
} 
else
{
midlet.app.league.teams[myTeam].inbox.post(0,"你的球队主帅"+midlet.app.league.teams[myTeam].manager.name+" 并不想接触"+midlet.app.league.teams[selectedTeam].players[selectedPlayer].fullName()+" ，在目前情况下就是如此。",
                         "",0,0,0);
} 
// resetState closes the offer screen and clears the search form.
resetState();
repaint();
} 
return;
} 
else if ((midlet.mode ==2)&&(!browsing))
{
// Search is refused until a position is chosen.
if (positionFilter==-1)
return;
// Range index 0 sends -1 for both bounds, and the other indexes map to fixed bands. For example,
// priceRange 3 gives 3,000,000 to 4,999,999, ageRange 2 gives 18 to 21, and abilityRange 4 gives
// 71 to 80.
int minPrice = 0, maxPrice = 0;
if (priceRange==0)
{minPrice=-1;maxPrice=-1;}
else if (priceRange==1)
{minPrice=0;maxPrice=999999;}
else if (priceRange==2)
{minPrice=1000000;maxPrice=2999999;}
else if (priceRange==3)
{minPrice=3000000;maxPrice=4999999;}
else if (priceRange==4)
{minPrice=5000000;maxPrice=9999999;}
else if (priceRange==5)
{minPrice=10000000;maxPrice=24999999;}
else if (priceRange==6)
{minPrice=24999999;maxPrice=999999999;}
int minAge = 0, maxAge = 0;
if (ageRange==0)
{minAge=-1;maxAge=-1;}
else if (ageRange==1)
{minAge=0;maxAge=17;}
else if (ageRange==2)
{minAge=18;maxAge=21;}
else if (ageRange==3)
{minAge=22;maxAge=25;}
else if (ageRange==4)
{minAge=25;maxAge=29;}
else if (ageRange==5)
{minAge=30;maxAge=33;}
else if (ageRange==6)
{minAge=34;maxAge=60;}
int minAbility = 0, maxAbility = 0;
if (abilityRange==0)
{minAbility=-1;maxAbility=-1;}
else if (abilityRange==1)
{minAbility=0;maxAbility=49;}
else if (abilityRange==2)
{minAbility=50;maxAbility=60;}
else if (abilityRange==3)
{minAbility=61;maxAbility=70;}
else if (abilityRange==4)
{minAbility=71;maxAbility=80;}
else if (abilityRange==5)
{minAbility=81;maxAbility=90;}
else if (abilityRange==6)
{minAbility=90;maxAbility=100;}
// search fills searchResults and resultCount. The entry at browseIndex (0 after a reset) becomes
// the selection, and a -1 team or player there means nothing matched.
midlet.app.league.search(positionFilter,positionSubFilter,minPrice,maxPrice,minAge,maxAge,minAbility,maxAbility);
selectedTeam = midlet.app.league.searchResults[browseIndex][0];
selectedPlayer = midlet.app.league.searchResults[browseIndex][1];
if ((selectedTeam!=-1)&&(selectedPlayer!=-1))
{
browsing = true;
} 
else
{
noResults = true;
} 
repaint();
return;
} 
else if ((midlet.mode ==2)&&(browsing))
{
// From the result card, the action key opens the offer screen, and paint then computes offerPrice
// and bidReady.
offering = true;
browsing = false;
repaint();
return;
} 
else if (!headerFocused&&(((midlet.mode ==3)||(midlet.mode ==4)||((midlet.mode ==5)&&((midlet.app.league.teams[teamIndex].shortlist.sources[selectedRow]>=20)))))&&(offering==false)&&(teamIndexes[selectedRow]!=-1))
{
// An offer placed today (offer day minus 10 equals today) cannot be changed. An existing offer is
// withdrawn, with a message to the user's inbox; with no offer, the offer screen opens.
if ((midlet.app.league.offerDay(midlet.app.league.foreignData[teamIndexes[selectedRow]][playerIndexes[selectedRow]][0])-10)==midlet.app.league.day)
return;
else
{
if (midlet.app.league.hasOffer(midlet.app.league.foreignData[teamIndexes[selectedRow]][playerIndexes[selectedRow]][0],teamIndex)==true)
{
midlet.app.league.teams[teamIndex].inbox.post(0,"你的球队主帅已否决收购"+midlet.app.league.foreignNames[teamIndexes[selectedRow]][playerIndexes[selectedRow]]+".","",0,0,0);
midlet.app.league.cancelOffer(midlet.app.league.foreignData[teamIndexes[selectedRow]][playerIndexes[selectedRow]][0],teamIndex);
}
else
offering = true;
} 
repaint();
return;
} 
else if ((bidReady!=false)&&(offering))
{
// Bid on a foreign player. The player is first added to the shortlist under source club index +
// 20, unless already listed or the shortlist already holds 10.
boolean overLimit = false;
if (midlet.app.league.teams[teamIndex].shortlist.contains(teamIndexes[selectedRow]+20,midlet.app.league.foreignData[teamIndexes[selectedRow]][playerIndexes[selectedRow]][0])
 ||(midlet.app.league.teams[teamIndex].shortlist.count==10 ))
{
}
else
midlet.app.league.teams[teamIndex].shortlist.add(midlet.app.league.foreignData[teamIndexes[selectedRow]][playerIndexes[selectedRow]][0],teamIndexes[selectedRow]+20,-1);

// A bid above the user's division limit is turned down, as is any bid in week 52. The limit runs
// from 12,000,000 in division 1 down to 3,500,000 in division 5.
if ((midlet.app.league.teams[teamIndex].division==1)&&(bidAmount>12000000))
overLimit = true;
else if ((midlet.app.league.teams[teamIndex].division==2)&&(bidAmount>8000000))
overLimit = true;
else if ((midlet.app.league.teams[teamIndex].division==3)&&(bidAmount>6500000))
overLimit = true;
else if ((midlet.app.league.teams[teamIndex].division==4)&&(bidAmount>4500000))
overLimit = true;
else if ((midlet.app.league.teams[teamIndex].division==5)&&(bidAmount>3500000))
overLimit = true;
int positionGroup = 0;
// foreignData[..][3] is the position code. Codes 1 to 3 count as group 1, 4 to 6 as group 2, 7 as
// group 3, and anything else as group 0. If the team already has nine or more players in that
// group, the bid is refused.
if ((midlet.app.league.foreignData[teamIndexes[selectedRow]][playerIndexes[selectedRow]][3]>=1)&&(midlet.app.league.foreignData[teamIndexes[selectedRow]][playerIndexes[selectedRow]][3]<4))
positionGroup = 1;
else if ((midlet.app.league.foreignData[teamIndexes[selectedRow]][playerIndexes[selectedRow]][3]>=4)&&(midlet.app.league.foreignData[teamIndexes[selectedRow]][playerIndexes[selectedRow]][3]<7))
positionGroup = 2;
else if ((midlet.app.league.foreignData[teamIndexes[selectedRow]][playerIndexes[selectedRow]][3]==7))
positionGroup = 3;
int groupCount = midlet.app.league.teams[teamIndex].countAtPosition(positionGroup);                     
if (groupCount < 9)
{  
if ((overLimit!=false)||(midlet.app.league.currentWeek == 52))
{
midlet.app.league.teams[teamIndex].inbox.post(0,"你已开价欲购"+midlet.app.league.foreignNames[teamIndexes[selectedRow]][playerIndexes[selectedRow]]+" 被拒，该球员将留在"+midlet.app.league.foreignClubs[teamIndexes[selectedRow]]+".","",0,0,0);
}
else
{
// An accepted bid is recorded by placeOffer with bidAmount and a decision day ten days ahead, the
// same day+10 quoted in the inbox message.
midlet.app.league.teams[teamIndex].inbox.post(0,"你所报出的£"+midlet.app.league.formatNumber(bidAmount)+" 出价想购入"+midlet.app.league.foreignClubs[teamIndexes[selectedRow]]+" 的 "+midlet.app.league.foreignNames[teamIndexes[selectedRow]][playerIndexes[selectedRow]]+" 已被球会接受。球员将决定自己是否转会，日期为"+midlet.formatDate(midlet.app.league.day+10)+".","",0,0,0);
midlet.app.league.placeOffer(teamIndexes[selectedRow]+20,midlet.app.league.foreignData[teamIndexes[selectedRow]][playerIndexes[selectedRow]][0],teamIndex,bidAmount,midlet.app.league.day+10);
} 
} 
else
midlet.app.league.teams[teamIndex].inbox.post(0,"你的球队主帅"+midlet.app.league.teams[teamIndex].manager.name+" 拒绝你的出价，不愿出让"+midlet.app.league.foreignNames[teamIndexes[selectedRow]][playerIndexes[selectedRow]]+", 他认为本队同位置竞争过于激烈.","",0, 0, 0);
// needsReload and the cleared flags make the next paint start fresh, and the display then switches
// to midlet.
needsReload = true;
offering = false;
bidReady = false;
resetState();
repaint();
midlet.app.display.setCurrent(midlet);
return;
} 
return;
}
else if (n==-6)
{
// In mode 2, -6 goes back one level. The result card returns to the form with the browse position
// cleared, the no-results notice returns to the form, and the offer screen returns to the result
// card.
if ((midlet.mode ==2)&&(browsing))
{
browsing = false;
browseIndex = 0;
selectedTeam = -1;
selectedPlayer = -1;
repaint();
return;
} 
else if ((midlet.mode ==2)&&(noResults))
{
noResults = false;
browsing = false;
repaint();
return;
} 
else if ((midlet.mode ==2)&&(offering))
{
offering = false;
browsing = true;
repaint();
return;
} 
else if (!headerFocused&&(((midlet.mode ==3)||(midlet.mode ==4)||((midlet.mode ==5)&&((midlet.app.league.teams[teamIndex].shortlist.sources[selectedRow]>=20)))))&&((offering==true)))
{
// Closing a foreign offer screen keeps the current list page and row selection.
offering = false;
bidReady = false;
repaint();
return;
} 
// Anywhere else, -6 clears all screen state and hands the display back to midlet.
resetState();
repaint();
midlet.app.display.setCurrent(midlet);
return;
} 
switch (getGameAction(n))
{
// In mode 2, UP moves the search focus over the five criteria, wrapping from 0 to 4; on an offer
// screen it is ignored.
case UP: if (midlet.mode==2)
{
if (focusRow!=0)
focusRow--;
else
focusRow = 4;
repaint();
return;
} 
else if (offering)
return;
// List focus cycles header (-1), row 9, row 8, down to row 0, then back to the header, so UP from
// the header jumps to the bottom row.
if (selectedRow==-1)
{
selectedRow = 9;
headerFocused = false;
repaint();
return;
} 
if (selectedRow==0)
{
selectedRow = -1;
headerFocused = true;
repaint();
return;
} 
selectedRow--;
headerFocused = false;
repaint();
return;
case DOWN: if (midlet.mode==2)
{
if (focusRow!=4)
focusRow++;
else
focusRow = 0;
repaint();
return;
} 
else if (offering)
return;
// DOWN runs the same cycle the other way: header, row 0 through row 9, then header.
if (selectedRow==9)
{
selectedRow = -1;
headerFocused = true;
} 
else if (selectedRow==-1)
{
selectedRow = 0;
headerFocused = false;
} 
else
{
selectedRow++;
headerFocused = false;
} 
repaint();
return;
// LEFT and RIGHT change pages only while the header is focused. Modes 3 and 4 change only page,
// because paint reloads that page; mode 1 also moves pageOffset by 10 so the entries stay aligned
// with page.
case LEFT: if ((midlet.mode ==4)||(midlet.mode ==3))
{
if (page==1)
return;
else if (headerFocused)
page--;
else
return;
} 
else if (midlet.mode ==1)
{
if (!headerFocused)
return;
// A pageOffset above 9 means a previous page exists; page 2 with offset 10 goes back to page 1
// with offset 0.
if (pageOffset > 9)
{
pageOffset-=10;
page--;
} 
} 
else if (browsing) 
{
if (browseIndex==0)
return;
browseIndex--;
selectedTeam = midlet.app.league.searchResults[browseIndex][0];
selectedPlayer = midlet.app.league.searchResults[browseIndex][1];
} 
else if ((focusRow==0)&&(midlet.mode ==2))
{
// Going left, the position filter cycles -1, 7, 6 down to 0, then -1. Changing it clears the type
// filter, because each position has its own number of types.
if (positionFilter!=-1)
positionFilter--;
else
positionFilter = 7;
positionSubFilter = -1;
filterText = midlet.playerTypeName(positionSubFilter,positionFilter);
} 
else if (focusRow==1)
{
// The type filter wraps from -1 to the position's last type: 3 for position 0, 2 for 1, 4 for 2, 2
// for 3, 3 for 4, 4 for 5, 3 for 6 and 5 for 7. RIGHT uses the same limits and wraps back to -1.
if (positionFilter==-1)
positionSubFilter = -1;
else if (positionFilter==0) 
{
if (positionSubFilter!=-1)
positionSubFilter-=1;
else
positionSubFilter = 3;
} 
else if (positionFilter==1)
{
if (positionSubFilter!=-1)
positionSubFilter-=1;
else
positionSubFilter = 2;
} 
else if (positionFilter==2)
{
if (positionSubFilter!=-1)
positionSubFilter-=1;
else
positionSubFilter = 4;
} 
else if (positionFilter==3)
{
if (positionSubFilter!=-1)
positionSubFilter-=1;
else
positionSubFilter=2;
} 
else if (positionFilter==4)
{
if (positionSubFilter!=-1)
positionSubFilter-=1;
else
positionSubFilter=3;
} 
else if (positionFilter==5)
{
if (positionSubFilter!=-1)
positionSubFilter-=1;
else
positionSubFilter=4;
} 
else if (positionFilter==6)
{
if (positionSubFilter!=-1)
positionSubFilter-=1;
else
positionSubFilter=3;
} 
else if (positionFilter==7)
{
if (positionSubFilter!=-1)
positionSubFilter-=1;
else
positionSubFilter=5;
} 
filterText = midlet.playerTypeName(positionSubFilter,positionFilter);
} 
else if (focusRow==2)
{
// The age, ability and price indexes each cycle from 0 to 6 with wraparound.
if (ageRange!=0)
ageRange-=1;
else
ageRange=6;
} 
else if (focusRow==3)
{
if (abilityRange!=0)
abilityRange-=1;
else
abilityRange=6;
} 
else if (focusRow==4)
{
if (priceRange!=0)
priceRange-=1;
else
priceRange=6;
} 
repaint();
return;
case RIGHT: if ((midlet.mode ==4)||(midlet.mode ==3))
{
if (!headerFocused)
return;
else if (page==pageCount)
return;
else
page++;
} 
else if (midlet.mode ==1)
{
if (!headerFocused)
return;
// A next page exists only while entries remain past the current ten. For example, with 25 listed,
// offsets 0 and 10 can advance but 20 cannot.
if ((pageOffset+10)< midlet.app.league.transferList.count)
{
pageOffset+=10;
page++;
} 
} 
else if (browsing) 
{
// Forward browsing keeps browseIndex below resultCount-1, the count shown on the card. For
// example, with resultCount 6, indexes run from 0 to 4.
if ((browseIndex+1)>=midlet.app.league.resultCount-1)
return;
browseIndex++;
selectedTeam = midlet.app.league.searchResults[browseIndex][0];
selectedPlayer = midlet.app.league.searchResults[browseIndex][1];
} 
else if ((focusRow==0)&&(midlet.mode ==2))
{
if (positionFilter!=7)
positionFilter++;
else
positionFilter = -1;
positionSubFilter = -1;
filterText = midlet.playerTypeName(positionSubFilter,positionFilter);
} 
else if (focusRow==1)
{
if (positionFilter==-1)
positionSubFilter = -1;
else if (positionFilter==7) 
{
if (positionSubFilter!=5)
positionSubFilter++;
else
positionSubFilter = -1;
} 
else
{
if (positionFilter==1)
{
if (positionSubFilter!=2)
positionSubFilter++;
else
positionSubFilter = -1;
} 
else if (positionFilter==2)
{
if (positionSubFilter!=4)
positionSubFilter++;
else
positionSubFilter = -1;
} 
else if (positionFilter==0)
{
if (positionSubFilter!=3)
positionSubFilter++;
else
positionSubFilter = -1;
} 
else if (positionFilter==3)
{
if (positionSubFilter!=2)
positionSubFilter++;
else
positionSubFilter = -1;
} 
else if (positionFilter==4)
{
if (positionSubFilter!=3)
positionSubFilter++;
else
positionSubFilter = -1;
} 
else if (positionFilter==5)
{
if (positionSubFilter!=4)
positionSubFilter++;
else
positionSubFilter = -1;
} 
else if (positionFilter==6)
{
if (positionSubFilter!=3)
positionSubFilter++;
else
positionSubFilter=-1;
} 
} 
filterText = midlet.playerTypeName(positionSubFilter,positionFilter);
} 
else if (focusRow==2)
{
if (ageRange!=6)
ageRange++;
else
ageRange=0;
} 
else if (focusRow==3)
{
if (abilityRange!=6)
abilityRange++;
else
abilityRange=0;
} 
else if (focusRow==4)
{
if (priceRange!=6)
priceRange++;
else
priceRange=0;
} 
repaint();
return;
// With a foreign shortlist row selected, FIRE removes it using source club + 20 and the player's
// foreignData key. With the header focused, it toggles between summary and stats columns.
case FIRE: if (!headerFocused)
{
if ((midlet.mode ==5)&&((midlet.app.league.teams[teamIndex].shortlist.sources[selectedRow]>=20)))
{
midlet.app.league.teams[teamIndex].shortlist.remove(teamIndexes[selectedRow]+20,midlet.app.league.foreignData[teamIndexes[selectedRow]][playerIndexes[selectedRow]][0]);
repaint();
return;
} else
return;
} 
else
{
if (summaryMode==true)
summaryMode = false;
else
summaryMode = true;
repaint();
return;
} 
default: return;
} 
} 

/**
 * Returns the canvas to its opening state: the search form blank and on the first criterion, and
 * the list on page 1 with the header focused. selectedTeam, selectedPlayer, teamIndex and the row
 * arrays are left as they are; teamIndex is refreshed on the next paint through needsReload.
 */
final void resetState()
{
 positionFilter = -1; 
 positionSubFilter = -1;
 ageRange = 0;
abilityRange = 0;
 priceRange = 0;
focusRow = 0;
offering = false;
browsing = false;
 headerFocused = true;
 summaryMode = true;
selectedRow = -1;
noResults = false;
page = 1;
scratch = 0;
browseIndex = 0; 
pageOffset = 0;
 needsReload = true;
bidReady = false; 
}

/**
 * Only the four direction keys auto-repeat, by replaying keyPressed; the action and soft keys do
 * not.
 */
public final void keyRepeated(int n)
{
if ((!hasRepeatEvents())) return;
if (((getGameAction(n)==UP)||(getGameAction(n)==DOWN)||(getGameAction(n)==LEFT)||(getGameAction(n)==RIGHT)))
keyPressed(n);
} 

final int centerX;
final int centerY;
/**
 * Band y values (top, top, bottom, bottom) for the search and browse screens, also reused to store
 * label widths while the form is drawn.
 */
final int[] rowBounds;
/**
 * Player index of the row being drawn, or of the last row drawn.
 */
int scratch;
final int[] searchBounds;
/**
 * Index of the first entry on the current mode 1 page, a multiple of 10; forced to 0 for modes 3
 * and 4.
 */
int pageOffset;
boolean needsReload;
boolean bidReady; 
int tempValue;
int tempTeam;
/**
 * The user's team, read from league.playerTeam whenever needsReload is set.
 */
int teamIndex; 
/**
 * Page number shown in the header, counting from 1.
 */
int page; 
/**
 * The current search result's league team and, below, its player, read from searchResults at
 * browseIndex.
 */
int selectedTeam; 
/**
 * Unrounded foreign price sent with a foreign bid.
 */
int bidAmount; 
/**
 * Rounded figure shown on the offer screen and sent with a mode 2 offer.
 */
int offerPrice; 
int pageCount;
final GameMidlet midlet;
final int[] buttonBounds; 
int selectedPlayer;
/**
 * For each visible row, the player and team indexes from the last paint, or -1 for an empty row.
 */
final int[] playerIndexes; 
final int[] teamIndexes; 
/**
 * Focused search criterion, 0 to 4: position, type, age, ability, price.
 */
int focusRow; 
boolean offering; 
boolean browsing;
int browseIndex; 
boolean summaryMode; 
/**
 * -1 while the header has focus, otherwise 0 to 9; the UP and DOWN handlers keep headerFocused
 * equal to selectedRow == -1.
 */
int selectedRow;
boolean noResults; 
boolean headerFocused; 
final int[] headerBounds; 
final int[] rowBounds2; 
/**
 * -1 for any position, otherwise 0 to 7.
 */
int positionFilter; 
/**
 * -1 for any type, otherwise 0 up to the maximum for the chosen position.
 */
int positionSubFilter; 
/**
 * Indexes 0 to 6 into the range tables in keyPressed; index 0 sends -1 for both bounds.
 */
int ageRange;
int abilityRange;
int priceRange;
/**
 * Type filter label from playerTypeName, refreshed whenever either position filter changes.
 */
String filterText;
}
